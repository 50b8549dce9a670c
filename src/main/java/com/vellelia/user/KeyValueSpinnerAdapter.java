/*
 * Adapts a list of CityDetails to a Spinner, showing each city's name and converting between list
 * positions and the string IDs the cities carry. The closed spinner uses the platform
 * simple_spinner_item layout, and the open list uses a custom spinner_item_custom row. Both
 * inflate a new view on every call and never reuse convertView.
 */
package com.vellelia.user;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.vellelia.classtypes.CityDetails;

import java.util.ArrayList;

public class KeyValueSpinnerAdapter implements SpinnerAdapter {

	Context context;
	ArrayList<CityDetails> alCity;

	public KeyValueSpinnerAdapter(Context context,
			ArrayList<CityDetails> alCity) {
		this.context = context;
		this.alCity = alCity;
	}

	@Override
	public int getCount() {
		return alCity.size();
	}

	@Override
	public Object getItem(int arg0) {
		return alCity.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	
	 /**
	  * Index must lie between 0 and getCount() minus 1, or the list throws
	  * IndexOutOfBoundsException.
	  */
	 public String getcityNameFromIndex(int Index) { return
	 alCity.get(Index).getCityName(); }
	  
	 public String getSelectedcityIdFromIndex(int Index) { 
		  return alCity.get(Index).getID(); 
		  }
	 
	/**
	 * Scans in order, parsing each city ID as an int, and returns the first match or -1 if none
	 * matches. With IDs "3" and "7", an ID of 7 gives 1. A non-numeric ID throws
	 * NumberFormatException.
	 */
	public int getIndexByID(int ID) {
		for (int i = 0; i < getCount(); i++) {
			if (Integer.parseInt(alCity.get(i).getID())
					 == ID) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView = (TextView) inflater.inflate(
				android.R.layout.simple_spinner_item, null);
		// The name is read straight from alCity on each call, so position must be within the list.
		textView.setText(alCity.get(position).getCityName());
		return textView;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	/**
	 * Observers are not stored, so this adapter sends no change notifications.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver arg0) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver arg0) {
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder = new ViewHolder();
		convertView = inflater.inflate(R.layout.spinner_item_custom, null);
		viewHolder.spinner_item = (TextView) convertView
				.findViewById(R.id.spinner_item);
		viewHolder.spinner_item.setText(alCity.get(position).getCityName());
		return convertView;
	}

	public class ViewHolder {

		TextView spinner_item;

	}
}
