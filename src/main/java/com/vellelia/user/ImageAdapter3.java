/*
 * Binds Batterytype entries to grid cells, where each cell shows the group image through the
 * adapter's ImageLoader and the group name as its title. Cells are inflated from grid_item once
 * and reused through a ViewHolder tag. Every bind resets the cell to the fixed column size and
 * scales the image and text by the screen's pixel width. getItem and getItemId both return the
 * position itself.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.classtypes.Batterytype;
import com.vellelia.imagefile.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter that shows one Batterytype per cell: the group image and group name. The cell count
 * comes from cellLabels, which must be no longer than the battery type list.
 */
public class ImageAdapter3 extends BaseAdapter {

	public Context context;

	public final String[] cellLabels;
	ArrayList<Batterytype> data = new ArrayList<Batterytype>();
	int column_width, column_height;
	public Activity activity;
	Display display;
	public ImageLoader imageLoader;

	public ImageAdapter3(Context context, String[] cellLabels,
			List<Batterytype> batterytype_list, int column_width,
			int column_height) {
		this.context = context;
		this.cellLabels = cellLabels;
		this.column_width = column_width;
		this.column_height = column_height;
		// Requires an ArrayList, since any other List type throws ClassCastException here; the
		// list is held, not copied.
		data = (ArrayList<Batterytype>) batterytype_list;
		imageLoader = new ImageLoader(this.context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// context must be an Activity for this cast, and the display width is read again on every
		// bind.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.grid_item_image);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.lin = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The same fixed size goes on every cell, whether new or recycled.
		AbsListView.LayoutParams parms = new AbsListView.LayoutParams(
				column_width, column_height);

		holder.lin.setLayoutParams(parms);

		// position comes straight from the grid, so if cellLabels is longer than the list this
		// throws IndexOutOfBoundsException.
		Batterytype bat = data.get(position);
		// lp is the ImageView's own params object, so the sizes below are written into it in
		// place.
		ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();

		// Size the image and title text according to the screen width
		if (width == 320) {
			// Widths are matched exactly. A 600-pixel display matches none of them and falls to
			// the 250-pixel, 20 sp branch.
			lp.width = 70;
			lp.height = 70;
			holder.txtTitle.setTextSize(10);
		} else if (width == 480 || width == 540) {
			lp.width = 105;
			lp.height = 105;
			holder.txtTitle.setTextSize(14);
		} else if (width == 720) {
			lp.width = 150;
			lp.height = 150;
			holder.txtTitle.setTextSize(16);
		} else if (width == 1080) {
			lp.width = 210;
			lp.height = 210;
			holder.txtTitle.setTextSize(18);
		} else {
			lp.width = 250;
			lp.height = 250;
			holder.txtTitle.setTextSize(20);
		}
		holder.txtTitle.setText(bat.group_name);
		// group_image must be non-null, because toString is called on it before loading.
		imageLoader.DisplayImage(bat.group_image.toString(), holder.imageView);
		holder.id = bat.id;

		holder.lin.setBackgroundResource(R.drawable.border);

		// Even positions get m_border_lp and odd ones m_border_rp; for example, position 5 gets
		// m_border_rp.
		if (position % 2 == 0) {
			holder.lin.setBackgroundResource(R.drawable.m_border_lp);
		} else {
			holder.lin.setBackgroundResource(R.drawable.m_border_rp);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return cellLabels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the Batterytype, so finding the battery type means
		// indexing data with it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the cell's child views and bound id, so findViewById runs only when a cell is first
	 * inflated.
	 */
	public class ViewHolder {

		public ImageView imageView;
		public String id, sid;
		TextView txtTitle;
		RelativeLayout lin;
	}

}
