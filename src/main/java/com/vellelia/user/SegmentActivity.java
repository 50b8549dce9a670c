/*
 * Loads the segments of one category in the background, then fills a grid from DataStore and turns
 * a tap into the next screen. onCreate starts SegmentAsyncTask. Its onPreExecute shows a progress
 * dialog, and onPostExecute dismisses it on the UI thread once the download finishes. The task
 * leaves its results in segment_list, str_arr and the cell size fields, which the grid's adapter
 * reads.
 */
package com.vellelia.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellelia.classtypes.Segment;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the segments of the category whose type code comes in extra "type", in a grid of `column`
 * columns. Tapping a segment opens BatterytypeActivity with "sid" and "type".
 */
public class SegmentActivity extends Activity implements View.OnClickListener
{
	Context mContext;
	/**
	 * Starts empty and is replaced by DataStore's list only after a successful download.
	 */
	List<Segment> segment_list = new ArrayList<Segment>();
	/**
	 * One entry per segment, holding just its index as text; it goes to ImageAdapter2 together
	 * with segment_list.
	 */
	String[] str_arr;
	// grid column count
	int column = 2;
	int column_width, column_height;

	ImageButton imageButton1;
	TextView pagetitle;
	GridView gridView;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(this);

		pagetitle = (TextView) findViewById(R.id.pagetitle);
		mContext = this;
		SegmentAsyncTask task = new SegmentAsyncTask(SegmentActivity.this);
		task.execute();
	}

	public class SegmentAsyncTask extends AsyncTask<Void, Void, Void>
	{
		Activity mActivity;

		public SegmentAsyncTask(Activity activity)
		{
			mActivity = activity;
		}

		ProgressDialog pDialog;
		boolean bSuccess;

		@Override
		protected Void doInBackground(Void... params)
		{
			// Read on the worker thread; with no "type" key among the extras this is null, which
			// the request sends as an empty value.
			String type = getIntent().getExtras().getString("type");
			// Stores the segments in DataStore and is true only when the server sent at least one
			// row.
			bSuccess = RestCallManager.getInstance().downloadSegment(type);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
			if (isDestroyed()) return;
			pDialog.dismiss();
			pDialog = null;

			if (bSuccess)
			{
				// On failure segment_list keeps its earlier, empty value, so the size check below
				// falls through to the alert.
				segment_list = DataStore.getInstance().getSegment();
			}
			if (bSuccess && segment_list.size() > 0)
			{
				// The title is the name of the category whose type this is.
				String type = getIntent().getExtras().getString("type");
				for (String cat_name : DashboardViewActivity.catArray)
				{
					// Each name in catArray has a code in catMap, so get never returns null here;
					// with an unknown code no name matches and the title stays as the layout sets
					// it.
					if (DashboardViewActivity.catMap.get(cat_name).equals(type))
					{
						pagetitle.setText(cat_name);
					}
				}

				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

				gridView = (GridView) findViewById(R.id.gridView1);
				gridView.setNumColumns(column);

				// For example, three segments give {"0", "1", "2"}.
				str_arr = new String[segment_list.size()];
				for (int i = 0; i < str_arr.length; i++)
				{
					str_arr[i] = String.valueOf(i);
				}

				// Square cells at half the display width.
				column_width = displayMetrics.widthPixels / 2;
				// For example, a display 1080 px wide gives 540 by 540 px cells.
				column_height = column_width;

				gridView.setAdapter(new ImageAdapter2(mContext, str_arr, segment_list, column_width, column_height));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View v, int position, long id)
					{
						// The tag that ImageAdapter2 set on the cell carries the tapped segment's
						// id; the category code is passed on unchanged.
						ImageAdapter2.ViewHolder viewHolder = (ImageAdapter2.ViewHolder) v.getTag();

						Intent homeIntent = new Intent(SegmentActivity.this, BatterytypeActivity.class);
						homeIntent.putExtra("sid", viewHolder.id);
						homeIntent.putExtra("type", getIntent().getExtras().getString("type"));
						startActivity(homeIntent);
					}
				});
			}
			else
			{
				// A failed download and an empty result get the same alert; OK finishes this
				// screen.
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(SegmentActivity.this);
				dlgAlert.setMessage("No Information Found");
				dlgAlert.setPositiveButton("OK",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								SegmentActivity.this.finish();
							}
						});
				dlgAlert.setCancelable(false);
				dlgAlert.create().show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(mActivity);
			pDialog.setMessage("Loading Please Wait...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
	}

	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	public void onClick(View v)
	{
		if (v == imageButton1)
		{
			// Opens the home screen as a new activity and closes this one.
			Intent homeIntent = new Intent(this, DashboardViewActivity.class);
			startActivity(homeIntent);
			finish();
		}
	}
}
