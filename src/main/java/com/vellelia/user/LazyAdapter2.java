/*
 * Binds Product objects to product_row list rows, one row per product. Each row shows the image
 * loaded by ImageLoader, the name as its title and the capacity in the second text view. Rows are
 * inflated once and reused through a ViewHolder tag. Each bind picks the title text size from the
 * screen's pixel width, strips backslashes from the name and alternates the row colour by
 * position.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.classtypes.Product;
import com.vellelia.imagefile.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapter2 extends BaseAdapter {

	private Activity activity;

	ArrayList<Product> data = new ArrayList<Product>();
	/**
	 * Each adapter keeps its own, from its activity, so a finished activity is not held.
	 */
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	Display display;

	public LazyAdapter2(Activity a, List<Product> product_list) {
		activity = a;
		// The list is held, not copied, and must be an ArrayList or this cast throws
		// ClassCastException.
		data = (ArrayList<Product>) product_list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The width is re-read on every bind, so the text size follows the width reported at that
		// moment.
		display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.product_row, null);

			holder.thumb_image = (ImageView) convertView
					.findViewById(R.id.list_image);

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.artist = (TextView) convertView.findViewById(R.id.artist);
			holder.rel1 = (RelativeLayout) convertView.findViewById(R.id.rel1);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Size the title text according to the screen width
		if (width == 320) {
			// Only exact widths match, so a 600-pixel display fits no case and gets 22 sp.
			holder.title.setTextSize(10);
		} else if (width == 480 || width == 540) {
			holder.title.setTextSize(16);
		} else if (width == 720) {
			holder.title.setTextSize(18);
		} else if (width == 1080) {
			holder.title.setTextSize(20);
		} else {
			holder.title.setTextSize(22);
		}
		Product product = data.get(position);

		String alpha_str = product.item_name;
		// String.replace removes every backslash, so a name stored as A\'B shows as A'B. A null
		// item_name throws NullPointerException.
		alpha_str = alpha_str.replace("\\", "");

		holder.title.setText(alpha_str);

		holder.artist.setText(product.capacity);
		holder.id = product.id;
		imageLoader.DisplayImage(product.item_image.toString(),
				holder.thumb_image);

		// Even positions use steadygrey and odd ones lighter_grey; for example, row 3 is
		// lighter_grey.
		if (position % 2 == 0) {
			holder.rel1.setBackgroundResource(R.color.steadygrey);
		} else {
			holder.rel1.setBackgroundResource(R.color.lighter_grey);
		}
		return convertView;
	}

	/**
	 * Caches each inflated row's views and its product id.
	 */
	public class ViewHolder {

		TextView title;
		TextView artist;
		ImageView thumb_image;
		String id;
		RelativeLayout rel1;
		protected CheckBox chkTick;

	}

}
