/*
 * Loads the products matching the category, segment and battery type in the launching intent and
 * lists them in a PlaceOrderAdapter, so items can be ticked into the cart. onCreate starts
 * ProductAsyncTask, which calls RestCallManager.searchProduct on a worker thread. On success,
 * onPostExecute reads the results from DataStore and attaches the adapter. The three navigation
 * controls and the back key each start another screen and finish this one.
 */
package com.vellelia.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.vellelia.classtypes.Login;
import com.vellelia.classtypes.Product;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderActivity extends Activity implements View.OnClickListener {

	ListView listview;
	Button button1;
	Context mContext;
	CheckBox checkBox1;
	PlaceOrderAdapter adapter;
	ImageView dash_Place_order_image;
	Button add_another_item;
	String dealer_id;
	View.OnClickListener checkBoxListener;

	List<Product> product_list = new ArrayList<Product>();
	List<Login> login = new ArrayList<Login>();
	String itemid = "";
	String quantity = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.dealer_order_main_listview);

		mContext = this;

		dash_Place_order_image = (ImageView) findViewById(R.id.dash_Place_order_image);
		button1 = (Button) findViewById(R.id.button1);
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		listview = (ListView) findViewById(R.id.list);
		add_another_item = (Button) findViewById(R.id.button2);

		button1.setOnClickListener(this);
		add_another_item.setOnClickListener(this);
		dash_Place_order_image.setOnClickListener(this);


		// Runs on every creation, including after rotation, so each new instance fetches its own
		// list.
		ProductAsyncTask task = new ProductAsyncTask(this);
		task.execute();

	}

	@Override
	public void onClick(View v) {

		// These are independent ifs rather than else-ifs; a click matches at most one of them,
		// since the three fields hold different views.
		if(v==dash_Place_order_image)
		{
			Intent intent = new Intent(PlaceOrderActivity.this,DealerDashboard.class);
			startActivity(intent);
			finish();
		}
		if(v==button1)
		{
			Intent intent = new Intent(PlaceOrderActivity.this,ViewcartActivity.class );
			startActivity(intent);
			finish();
		}
		if(v==add_another_item)
		{
			Intent intent = new Intent(PlaceOrderActivity.this,SearchproductActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Back leads to SearchproductActivity rather than the previous screen in the stack, and
	 * finishes this one.
	 */
	public void onBackPressed()
	{
		Intent intent = new Intent(PlaceOrderActivity.this,SearchproductActivity.class);
		startActivity(intent);
		finish();
	}

	public class ProductAsyncTask extends AsyncTask<Void, Void, Void> {
		boolean bSuccess;
		ProgressDialog pDialog;
		Activity mActivity;

		public ProductAsyncTask(Activity activity) {
			mActivity = activity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// The launching intent must carry extras or getExtras() is null; a missing key yields
			// a null string, which is passed on as is.
			String cat_type =PlaceOrderActivity.this.getIntent().getExtras().getString("cat_type");
			String segment_id =PlaceOrderActivity.this.getIntent().getExtras().getString("segment_id");
			String batterytype_id =PlaceOrderActivity.this.getIntent().getExtras().getString("batterytype_id");

			bSuccess = RestCallManager.getInstance().searchProduct(cat_type,segment_id,batterytype_id);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed first so the progress dialog is gone on every path.
			// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
			if (isDestroyed()) return;
			pDialog.dismiss();
			if (bSuccess == true) {

				// searchProduct reports only success, so the results themselves are read from
				// DataStore.
				product_list = DataStore.getInstance().getProduct();

				listview = (ListView) findViewById(R.id.list);

				// On failure or an empty result the list gets no adapter and no message is shown.
				if (product_list.size() > 0) {

								
						adapter = new PlaceOrderAdapter(PlaceOrderActivity.this,product_list);
						listview.setAdapter(adapter);
					
				}
				
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(mActivity);
			pDialog.setMessage("Loading Please Wait...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
	}

}
