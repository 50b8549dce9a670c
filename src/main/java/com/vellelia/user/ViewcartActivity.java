package com.vellelia.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellelia.classtypes.Login;
import com.vellelia.datastore.DataStore;
import com.vellelia.imagefile.ImageLoader;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart that PlaceOrderAdapter's static maps hold, one row per product with its quantity
 * editable. button1 sends the cart as the logged-in dealer's order, and the cart is emptied once
 * the server takes it.
 */
public class ViewcartActivity extends Activity implements View.OnClickListener {

	ListView listview;
	Button button1;
	ArrayList<String> product_id = new ArrayList<String>();
	List<Login> login = new ArrayList<Login>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_cart_listview);

		listview = (ListView) findViewById(R.id.list);
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);

		// The maps exist once a place-order list has been shown.
		if (PlaceOrderAdapter.map != null) {
			product_id.addAll(PlaceOrderAdapter.map.keySet());
		}
		listview.setAdapter(new CartAdapter());
	}

	@Override
	public void onClick(View v) {
		if (v == button1) {
			OrderAsyncTask task = new OrderAsyncTask(this);
			task.execute();
		}
	}

	public class CartAdapter extends BaseAdapter {

		ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		public int getCount() {
			return product_id.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			ImageView thumb_image;
			TextView title;
			EditText qty;
			String id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.view_cart_listview_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.thumb_image = (ImageView) convertView.findViewById(R.id.list_image);
				viewHolder.title = (TextView) convertView.findViewById(R.id.title);
				viewHolder.qty = (EditText) convertView.findViewById(R.id.qty);
				final ViewHolder holder = viewHolder;
				// One watcher per row view: it writes the text to the quantity of whichever
				// product the row shows now.
				viewHolder.qty.addTextChangedListener(new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void afterTextChanged(Editable s) {
						PlaceOrderAdapter.quantitymap.put(holder.id, s.toString());
					}
				});
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The id is set first, so the watcher files the text below under this product.
			viewHolder.id = product_id.get(position);
			viewHolder.title.setText(PlaceOrderAdapter.map.get(viewHolder.id).replace("&amp;", "&"));
			viewHolder.qty.setText(PlaceOrderAdapter.quantitymap.get(viewHolder.id));
			imageLoader.DisplayImage(PlaceOrderAdapter.imagemap.get(viewHolder.id), viewHolder.thumb_image);
			return convertView;
		}
	}

	/**
	 * Sends the cart for the logged-in dealer and says the result; OK opens DealerDashboard.
	 */
	public class OrderAsyncTask extends AsyncTask<Void, Void, Void> {
		boolean bSuccess;
		ProgressDialog pDialog;
		Activity mActivity;

		public OrderAsyncTask(Activity activity) {
			mActivity = activity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			login = DataStore.getInstance().getLogin();
			bSuccess = RestCallManager.getInstance().placeOrder(login.get(0).getId(), PlaceOrderAdapter.quantitymap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Destroyed meanwhile, as on rotation: its windows are gone, so nothing is shown.
			if (isDestroyed()) return;
			pDialog.dismiss();

			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ViewcartActivity.this);
			if (bSuccess) {
				PlaceOrderAdapter.map.clear();
				PlaceOrderAdapter.imagemap.clear();
				PlaceOrderAdapter.quantitymap.clear();
				product_id.clear();
				((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
				dlgAlert.setMessage("Order placed successfully.");
			} else {
				dlgAlert.setMessage("Error in placing order!");
			}
			dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(ViewcartActivity.this, DealerDashboard.class);
					startActivity(intent);
					finish();
				}
			});
			dlgAlert.setCancelable(false);
			dlgAlert.create().show();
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
