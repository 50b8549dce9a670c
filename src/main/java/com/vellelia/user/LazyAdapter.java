/*
 * Binds a list of Brand objects to list_row views. Each inflated row is reused through the
 * ViewHolder kept as its tag, and every brand's image URL goes to this adapter's ImageLoader. The
 * constructor keeps the given list by reference, so later changes to it show once the adapter is
 * told its data changed.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.classtypes.Brand;
import com.vellelia.imagefile.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows one Brand per row. The brand id is kept on each row's ViewHolder tag.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;

	ArrayList<Brand> data = new ArrayList<Brand>();
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public LazyAdapter(Activity a, List<Brand> brand_list) {
		activity = a;
		// brand_list must really be an ArrayList, as DataStore returns it.
		data = (ArrayList<Brand>) brand_list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the boxed position, not the Brand at it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when none is offered for reuse; a reused row already carries its
		// ViewHolder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_row, null);
			holder.thumb_image = (ImageView) convertView.findViewById(R.id.list_image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.rel1 = (RelativeLayout) convertView.findViewById(R.id.rel1);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		Brand brand = data.get(position);
		holder.title.setText(brand.brand_name);
		holder.brand_id = brand.brand_id;
		// DisplayImage records this URL against the view, so an image still loading for the row's
		// previous brand is not shown.
		imageLoader.DisplayImage(brand.brand_image, holder.thumb_image);

		// Even and odd rows alternate background colours.
		if (position % 2 == 0) {
			// The colour is set on every bind, in both branches, so a reused row never keeps its
			// old position's colour; positions 0, 2 and 4 get steadygrey.
			holder.rel1.setBackgroundResource(R.color.steadygrey);
		} else {
			holder.rel1.setBackgroundResource(R.color.lighter_grey);
		}
		return convertView;
	}

	public class ViewHolder {

		TextView title;
		ImageView thumb_image;
		String brand_id;
		RelativeLayout rel1;

	}

}
