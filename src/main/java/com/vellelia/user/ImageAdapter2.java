/*
 * Binds Segment objects to grid cells by position, inflating grid_item once per cell and keeping
 * its child views in a ViewHolder stored as the view's tag. Each bind sets the cell to the column
 * size given at construction, sizes the image and title from the screen's pixel width, shows the
 * segment name, and passes the string form of the segment image to the adapter's ImageLoader along
 * with the cell's ImageView. Position parity picks the cell background.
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

import com.vellelia.classtypes.Segment;
import com.vellelia.imagefile.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter that shows one Segment per cell, with the image loaded through ImageLoader and the
 * segment name as the title. The cell count comes from cellLabels, so that array must be no
 * longer than the segment list.
 */
public class ImageAdapter2 extends BaseAdapter {

	/**
	 * Must be an Activity, since getView casts it to one to read the display.
	 */
	private Context context;

	private final String[] cellLabels;
	ArrayList<Segment> data = new ArrayList<Segment>();
	int column_width, column_height;
	private Activity activity;
	Display display;
	public ImageLoader imageLoader;

	public ImageAdapter2(Context context, String[] cellLabels,
			List<Segment> segment_list, int column_width, int column_height) {
		this.context = context;
		this.cellLabels = cellLabels;
		this.column_width = column_width;
		this.column_height = column_height;
		// The list is cast, not copied. It must be an ArrayList or this line throws
		// ClassCastException, and the adapter keeps sharing it with the caller.
		data = (ArrayList<Segment>) segment_list;
		imageLoader = new ImageLoader(this.context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Child views are looked up only for a newly inflated cell; a recycled cell reuses the
		// holder from its tag.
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

		// These params are set on every bind, so a recycled cell is reset to the same column_width
		// by column_height size.
		AbsListView.LayoutParams parms = new AbsListView.LayoutParams(
				column_width, column_height);

		holder.lin.setLayoutParams(parms);

		// If cellLabels has more entries than the list, a position past the end of the list throws
		// IndexOutOfBoundsException here.
		Segment seg = data.get(position);
		ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();

		// Size the image and title text according to the screen width
		if (width == 320) {
			// Only these exact widths match. A 768-pixel display takes the last branch and gets a
			// 250 by 250 pixel image with 20 sp text.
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
		// Assigning the params back requests a new layout with the size chosen above.
		holder.imageView.setLayoutParams(lp);
		holder.txtTitle.setText(seg.segment_name);
		imageLoader.DisplayImage(seg.segment_image.toString(), holder.imageView);
		holder.id = seg.id;

		holder.lin.setBackgroundResource(R.drawable.border);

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
		// Every position yields null here and 0 as its id, so the segment can be reached only
		// through data or the holder's id.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches each cell's child views and its segment id, reached through the cell's tag.
	 */
	public class ViewHolder {

		public ImageView imageView;
		public String id;
		TextView txtTitle;
		RelativeLayout lin;
	}

}
