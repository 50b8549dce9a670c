/*
 * Lists a dealer's orders filtered by a status category and a from/to date range. The spinner maps
 * the chosen label to a code kept in cat_type, and the two image buttons open date pickers that
 * fill the two text fields. button1 starts MyorderAsyncTask, which reads the first stored login,
 * passes its id, both field texts and cat_type to RestCallManager.downloadOrder off the UI thread,
 * and then fills the list from DataStore's orders. The task also runs once from onCreate, before
 * the user picks anything. Back and the dashboard image both open DealerDashboard and finish this
 * activity.
 */
package com.vellelia.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.vellelia.classtypes.Login;
import com.vellelia.classtypes.Myorder;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MyorderActivity extends Activity implements View.OnClickListener,
		DialogInterface.OnClickListener {
	Spinner category;
	String cat_name, cat_type = "0";
	TextView pagetitle, orderdatelabel, ordernolabel, itemlabel, quantitylabel;
	ImageView dash_Place_order_image;
	ListView listview;
	MyorderAdapter adapter;
	Context mContext;
	Button button1;
	MyorderAsyncTask task;
	ImageButton imageButton1, imageButton2;
	EditText editText1, editText2;
	ArrayAdapter<String> catAdapter;

	HashMap<String, String> catMap;

	/**
	 * Request codes passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 1;
	static final int DATE_DIALOG_ID2 = 2;
	/**
	 * These start at today and are overwritten by both date listeners. A picker dialog reads them
	 * only when onCreateDialog first builds it.
	 */
	private int year;
	private int month;
	private int day;

	List<Myorder> myorder_list = new ArrayList<Myorder>();
	List<Login> login = new ArrayList<Login>();
	int cur1 = 0, cur2 = 0;

	String fromdate, todate;
	String[] catArray;
	String incomplete_order = "0";
	String complete_order = "0";
	String All = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_edit_listview);

		category = (Spinner) findViewById(R.id.category);
		// The label order here is the spinner's item order, and each label must also be a catMap
		// key.
		catArray = new String[3];
		catArray[0] = "Incomplete";
		catArray[1] = "Complete";
		catArray[2] = "All";

		catMap = new HashMap<String, String>();
		// These codes are passed to downloadOrder; cat_type stays "0" until the spinner reports a
		// selection.
		catMap.put("Incomplete", "1");
		catMap.put("Complete", "2");
		catMap.put("All", "3");

		catAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, catArray);
		catAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		category.setAdapter(catAdapter);

		category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// The code is looked up by label text, not position; for example, Complete gives
				// "2".
				cat_name = category.getSelectedItem().toString();
				cat_type = catMap.get(cat_name);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		pagetitle = (TextView) findViewById(R.id.pagetitle);
		pagetitle.setText("My order");

		dash_Place_order_image = (ImageView) findViewById(R.id.dash_Place_order_image);
		dash_Place_order_image.setOnClickListener(this);

		mContext = this;

		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		button1 = (Button) findViewById(R.id.button1);

		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		editText1 = (EditText) findViewById(R.id.editText1);

		editText2 = (EditText) findViewById(R.id.editText2);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		button1.setOnClickListener(this);
		orderdatelabel = (TextView) findViewById(R.id.orderdatelabel);
		orderdatelabel.setBackgroundResource(R.drawable.order_edit_listview_item_header_border_right);
		ordernolabel = (TextView) findViewById(R.id.ordernolabel);
		ordernolabel.setBackgroundResource(R.drawable.order_edit_listview_item_header_border_right);
		itemlabel = (TextView) findViewById(R.id.itemlabel);
		itemlabel.setBackgroundResource(R.drawable.order_edit_listview_item_header_border_right);
		quantitylabel = (TextView) findViewById(R.id.quantitylabel);
		quantitylabel.setBackgroundResource(R.drawable.order_edit_listview_item_header_border_right);

		// Loads orders as soon as the screen opens, using whatever the fields and cat_type hold at
		// that moment.
		task = new MyorderAsyncTask(MyorderActivity.this);
		task.execute();

	}

	@Override
	public void onClick(View v) {
		if (v == imageButton1) {
			showDialog(DATE_DIALOG_ID);
		}
		if (v == imageButton2) {
			showDialog(DATE_DIALOG_ID2);
		}

		if (v == button1) {
			// A new task is made for each click, since an AsyncTask instance can execute only
			// once.
			MyorderAsyncTask task = new MyorderAsyncTask(this);
			task.execute();
		}

		if (v == dash_Place_order_image) {
			Intent intent = new Intent(MyorderActivity.this,
					DealerDashboard.class);
			startActivity(intent);
			// finish keeps this activity off the back stack behind the dashboard.
			finish();

		}

	}

	public class MyorderAsyncTask extends AsyncTask<Void, Void, Void> {

		Activity mActivity;
		boolean bSuccess;
		ProgressDialog pDialog;

		public MyorderAsyncTask(Activity activity) {
			mActivity = activity;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Needs at least one stored login, since an empty list throws
			// IndexOutOfBoundsException; the first entry's id identifies the dealer.
			login = DataStore.getInstance().getLogin();
			Login dealer_log_details = login.get(0);

			// The field text is sent trimmed, in the day/month/year form the pickers write; a
			// field that was never picked sends whatever text it holds.
			fromdate = editText1.getText().toString().trim();
			todate = editText2.getText().toString().trim();

			// bSuccess hands the outcome to onPostExecute, which runs on the UI thread after this
			// returns.
			bSuccess = RestCallManager.getInstance().downloadOrder(
					dealer_log_details.getId(), fromdate, todate, cat_type);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
			if (isDestroyed()) return;
			// pDialog was created in onPreExecute, which always runs before this.
			pDialog.dismiss();
			listview = (ListView) findViewById(R.id.list);
			if (bSuccess) {

				// Orders are read from the DataStore singleton; the call's boolean only says
				// whether to read them.
				myorder_list = DataStore.getInstance().getOrder();
				// If the call succeeds but returns no orders, the list is cleared.
				if (myorder_list.size() > 0) {
					adapter = new MyorderAdapter(MyorderActivity.this,
							myorder_list);
					listview.setAdapter(adapter);
				} else {
					listview.setAdapter(null);
				}

			} else {
				// On failure the old rows are dropped as well, so stale orders are not left on
				// screen.
				Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_LONG)
						.show();
				listview.setAdapter(null);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Neither back nor an outside touch closes the dialog, so the screen stays blocked
			// until onPostExecute dismisses it.
			pDialog = new ProgressDialog(mActivity);
			pDialog.setMessage("Loading Please Wait...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		if (id == DATE_DIALOG_ID) {
			return new DatePickerDialog(this, datePickerListener1, year, month,
					day);
		} else if (id == DATE_DIALOG_ID2) {
			return new DatePickerDialog(this, datePickerListener2, year, month,
					day);
		}

		// Any other id yields no dialog.
		return null;
	}

	// Fills the "from" date field
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Stores the pick, then writes it without zero padding, with the month plus one
			// because DatePicker months count from 0. Month index 0 with day 5 is written as 5/1/
			// followed by the year.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			editText1.setText(new StringBuilder().append(day).append("/")
					.append(month + 1).append("/").append(year));
		}
	};

	// Fills the "to" date field
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Uses the same format as the from field, and also moves the shared year, month and
			// day.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			editText2.setText(new StringBuilder().append(day).append("/")
					.append(month + 1).append("/").append(year));
		}
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	@Override
	public void onBackPressed() {

		// Back always opens the dashboard and closes this screen, rather than returning to the
		// previous activity.
		Intent intent = new Intent(MyorderActivity.this, DealerDashboard.class);
		startActivity(intent);
		finish();
	}

}
