/*
 * Downloads the products for the sid and btypeid extras of the launching intent and shows them in
 * a LazyAdapter2 list titled with the first product's group name. ProductAsyncTask calls
 * RestCallManager.downloadProduct on a worker thread, and the results are read from DataStore.
 * onPostExecute checks connectivity and the call's result. It then either fills the list and opens
 * ProductdetailsActivity on a row tap, or shows a "No Information Found" dialog whose OK finishes
 * this screen.
 */
package com.vellelia.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vellelia.classtypes.Product;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends Activity implements View.OnClickListener{

	LazyAdapter2 adapter;
	ListView listview;
	Context mContext;
	ImageButton imageButton1;
	TextView pagetitle;
	List<Product> product_list = new ArrayList<Product>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_listview);

		imageButton1 = (ImageButton)findViewById(R.id.imageButton1);
		
		imageButton1.setOnClickListener(this);
		
		pagetitle = (TextView)findViewById(R.id.pagetitle);
		
		mContext = this;

		ProductAsyncTask task = new ProductAsyncTask(this);
		task.execute();

	}
	
	public void onBackPressed() {
		
		super.onBackPressed();
		finish();
    }
	
	@Override
	public void onClick(View v) {
		
		// The home button opens DashboardViewActivity and finishes this screen instead of
		// returning to the previous one.
		if(v==imageButton1)
		{
			Intent intent = new Intent(ProductActivity.this,DashboardViewActivity.class);
			startActivity(intent);
			finish();
		}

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
			
			// Extras are read on the worker thread, and the launching intent must carry them or
			// getExtras() is null.
			String sid = ProductActivity.this.getIntent().getExtras().getString("sid");
			String btypeid = ProductActivity.this.getIntent().getExtras().getString("btypeid");

			bSuccess = RestCallManager.getInstance().downloadProduct(sid,btypeid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
			if (isDestroyed()) return;
			pDialog.dismiss();

			// Connectivity is checked only after the download returns, so if the network dropped
			// meanwhile the error dialog shows even when bSuccess is true.
			ConnectivityManager connectivityManager = 
					(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

				if(activeNetInfo != null && activeNetInfo.isConnected()) {

				if (bSuccess == true)
				{
			
						product_list = DataStore.getInstance().getProduct();

						listview = (ListView) findViewById(R.id.list);
					
						// A successful call that returns an empty list shows neither a list nor a
						// dialog.
						if (product_list.size() > 0)
						{
								// The title takes group_name from the first product only.
								pagetitle.setText(product_list.get(0).group_name);
								adapter = new LazyAdapter2(ProductActivity.this,product_list);
								listview.setAdapter(adapter);

					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) 
						{
							
							// The product id comes from the tapped row's tag, so each row view
							// must hold a LazyAdapter2.ViewHolder with id set; pos is not used.
							LazyAdapter2.ViewHolder vholder = (LazyAdapter2.ViewHolder) view.getTag();
			        		
			        		String product_id = vholder.id;
			        		
			        		Intent intent = new Intent(ProductActivity.this,ProductdetailsActivity.class);
			        		intent.putExtra("product_id",product_id);
			        		startActivity(intent);
				        }
			        });

						}
						
					}
				else
				{
					// Reached when the call failed while the network was up; the dialog's OK just
					// finishes the activity, returning to whichever screen lies below.
					String sid =ProductActivity.this.getIntent().getExtras().getString("sid");
					
					Intent intent=new Intent(ProductActivity.this,BatterytypeActivity.class);
					intent.putExtra("sid",sid);
					
					AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ProductActivity.this);
					dlgAlert.setMessage("No Information Found");
					dlgAlert.setPositiveButton("OK",
					    new DialogInterface.OnClickListener()
					{
					    public void onClick(DialogInterface dialog, int which)
					    {
					    	finish();
					    }

						public void dismiss() {
							
						}
						
						public void cancel() {
							
						}
					});
					// Not cancelable, so back or an outside tap cannot close it and OK is the only
					// exit.
					dlgAlert.setCancelable(false);
					dlgAlert.create().show();
				
				}
			}
			else
			{
				// With no active or connected network, the same dialog is shown as for a failed
				// call.
				String sid =ProductActivity.this.getIntent().getExtras().getString("sid");
				
				Intent intent=new Intent(ProductActivity.this,BatterytypeActivity.class);
				intent.putExtra("sid",sid);
				
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ProductActivity.this);
				dlgAlert.setMessage("No Information Found");
				dlgAlert.setPositiveButton("OK",
				    new DialogInterface.OnClickListener()
				{
				    public void onClick(DialogInterface dialog, int which)
				    {
				    	finish();
				    }

					public void dismiss() {
						
					}
					
					public void cancel() {
						
					}
				});
				dlgAlert.setCancelable(false);
				dlgAlert.create().show();
				}
			}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the download starts and dismissed in onPostExecute unless the activity
			// was destroyed first.
			pDialog = new ProgressDialog(mActivity);
			pDialog.setMessage("Loading Please Wait...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
	}

}
