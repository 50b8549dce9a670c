/*
 * Drives three dependent spinners from shared fields. A category choice stores its type code in
 * cat_type and starts SpinnerAsyncTask for the segment spinner, whose result replaces segment_list
 * and then the adapter. The segment listener then stores segment_id and loads battery types the
 * same way. Each list field stays aligned, index for index, with its spinner's names, because the
 * listeners turn a position into an id through it.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.vellelia.classtypes.Batterytype;
import com.vellelia.classtypes.Segment;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a category, then one of its segments, then one of that segment's battery types; each list
 * is downloaded for the choice above it. Search opens PlaceOrderActivity with "cat_type",
 * "segment_id" and "batterytype_id".
 */
public class SearchproductActivity extends Activity implements View.OnClickListener {

	Spinner category, segment, batterytype;
	Button search;
	String cat_type, segment_id, batterytype_id;
	/**
	 * Row i of each list backs entry i of its spinner.
	 */
	List<Segment> segment_list = new ArrayList<Segment>();
	List<Batterytype> batterytype_list = new ArrayList<Batterytype>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_product);

		category = (Spinner) findViewById(R.id.category);
		segment = (Spinner) findViewById(R.id.segment);
		batterytype = (Spinner) findViewById(R.id.batterytype);
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(this);

		category.setAdapter(spinnerAdapter(DashboardViewActivity.catArray));
		category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Positions follow catArray, which built the adapter above, so position 1 gives
				// "Inverter" and type code "2".
				cat_type = DashboardViewActivity.catMap.get(DashboardViewActivity.catArray[position]);
				new SpinnerAsyncTask(segment).execute();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		segment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// onPostExecute replaces segment_list before it gives the spinner the matching
				// names, so this position indexes the current list.
				segment_id = segment_list.get(position).id;
				new SpinnerAsyncTask(batterytype).execute();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				// Cleared so that Search does not send a segment that is no longer shown.
				segment_id = null;
			}
		});
		batterytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				batterytype_id = batterytype_list.get(position).id;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				batterytype_id = null;
			}
		});
	}

	ArrayAdapter<String> spinnerAdapter(String[] names) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		return adapter;
	}

	@Override
	public void onClick(View v) {
		if (v == search) {
			Intent intent = new Intent(SearchproductActivity.this, PlaceOrderActivity.class);
			// Any of the three may be null if its list came back empty or nothing has been chosen
			// yet.
			intent.putExtra("cat_type", cat_type);
			intent.putExtra("segment_id", segment_id);
			intent.putExtra("batterytype_id", batterytype_id);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Downloads the list for the segment spinner (the chosen category's segments) or the battery
	 * type spinner (the chosen segment's battery types) and fills it. With no rows the spinner is
	 * emptied, and so is the battery type spinner under an empty segment spinner.
	 */
	public class SpinnerAsyncTask extends AsyncTask<Void, Void, Void> {
		Spinner spinner;
		boolean bSuccess;

		public SpinnerAsyncTask(Spinner spinner) {
			this.spinner = spinner;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The target spinner alone picks the call. cat_type or segment_id is read here at run
			// time, so it is whatever a listener last stored.
			if (spinner == segment) {
				bSuccess = RestCallManager.getInstance().downloadSegment(cat_type);
			} else {
				bSuccess = RestCallManager.getInstance().downloadBatterytype(segment_id);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			List<String> names = new ArrayList<String>();
			if (spinner == segment) {
				// bSuccess is false both for an unreachable server and for an answer with no rows,
				// and either way the list becomes empty.
				segment_list = bSuccess ? DataStore.getInstance().getSegment() : new ArrayList<Segment>();
				for (Segment seg : segment_list) {
					names.add(seg.segment_name);
				}
				// An empty segment spinner starts no battery type download, so that spinner and
				// its list and id are cleared here.
				if (segment_list.isEmpty()) {
					segment_id = null;
					batterytype_list = new ArrayList<Batterytype>();
					batterytype_id = null;
					batterytype.setAdapter(spinnerAdapter(new String[0]));
				}
			} else {
				batterytype_list = bSuccess ? DataStore.getInstance().getBatterytype() : new ArrayList<Batterytype>();
				for (Batterytype bat : batterytype_list) {
					names.add(bat.group_name);
				}
				if (batterytype_list.isEmpty()) {
					batterytype_id = null;
				}
			}
			// This is set last, after the list fields. A spinner given rows reports its first row
			// as selected, and that listener then indexes the new list; for segments it goes on to
			// load battery types.
			spinner.setAdapter(spinnerAdapter(names.toArray(new String[0])));
		}
	}
}
