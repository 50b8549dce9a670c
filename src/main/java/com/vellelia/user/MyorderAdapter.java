/*
 * Binds a caller-supplied list of Myorder records to list rows and lets rows whose delivery date
 * is "0000-00-00" have their quantity edited and sent. getView fills a ViewHolder cached on each
 * row view. For an editable row, a button click copies the typed quantity and the item's ids into
 * adapter fields, then builds and runs an ItemeditAsyncTask. That task shows a progress dialog,
 * calls RestCallManager.editOrderitem on a worker thread, and reports the outcome in a dialog
 * whose OK opens DealerDashboard and finishes the activity.
 */
package com.vellelia.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.classtypes.Myorder;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

public class MyorderAdapter extends BaseAdapter {

	private Activity activity;
	
	ArrayList<Myorder> data = new ArrayList<Myorder>();
	private LayoutInflater inflater = null;
	public MyorderAdapter(Activity a,List<Myorder> myorder_list) { 
		activity = a;
		// The cast keeps the caller's list object itself, so the caller must pass an ArrayList or
		// a ClassCastException is thrown; later changes to that list are read by the next getCount
		// and getView.
		data = (ArrayList<Myorder>) myorder_list;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position as an Integer, not the Myorder, so callers that need the record
		// must index data themselves.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	View.OnClickListener checkBoxListener;
	
	public class ViewHolder
	{
		TextView orderdate,orderno,item,delivery_date,quantity;
		Button buttonDDate;
		RelativeLayout lin ;
		EditText editTextQty;
		LinearLayout linearLayout1;
		int ref;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A view handed back for reuse already holds its ViewHolder in its tag, so the
		// findViewById lookups run only once per inflated row.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_edit_listview_item, parent, false);

			viewHolder.orderdate = (TextView)convertView.findViewById(R.id.orderdate);
			viewHolder.orderno = (TextView)convertView.findViewById(R.id.orderno);
			viewHolder.item = (TextView)convertView.findViewById(R.id.item);
			viewHolder.quantity = (TextView)convertView.findViewById(R.id.quantity);
			viewHolder.delivery_date = (TextView)convertView.findViewById(R.id.delivery_date);
			viewHolder.buttonDDate = (Button)convertView.findViewById(R.id.buttonDDate);
			viewHolder.editTextQty = (EditText)convertView.findViewById(R.id.editTextQty);
			viewHolder.linearLayout1 = (LinearLayout)convertView.findViewById(R.id.linearLayout1);
			convertView.setTag(viewHolder);
		}
		else{ 
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Myorder item = data.get(position);
		
		
		// Every hyphen becomes a space, so "a-b-c" is shown as "a b c".
		String replace_order_date = item.orderdate.replace("-", " ");
		
		viewHolder.orderdate.setText(replace_order_date);
		viewHolder.orderno.setText(item.orderid);
		
		// Only the "&amp;" entity is decoded; any other entity is shown as-is.
		String replacedStr = item.item_name.replace("&amp;", "&");
		viewHolder.item.setText(replacedStr);
		
		// The final copy lets the click listener reach this row's EditText when it fires later.
		final ViewHolder holder = viewHolder;
		// Both branches set the visibility of the same four views, because a recycled row view may
		// still carry the other branch's state.
		if(item.delivery_date.equals("0000-00-00"))
		{
			viewHolder.editTextQty.setVisibility(View.VISIBLE);
			viewHolder.editTextQty.setText(item.quantity);
			viewHolder.editTextQty.setFocusable(true);
			viewHolder.quantity.setVisibility(View.GONE);
			viewHolder.delivery_date.setVisibility(View.GONE);
			viewHolder.buttonDDate.setVisibility(View.VISIBLE);
			viewHolder.buttonDDate.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) {

					
					
						// These values go into adapter fields that the task copies when it is
						// created, so a second click cannot change what the first one sends.
						quantity = holder.editTextQty.getText().toString();
						item_orderid = item.item_orderid;
						itemid = item.itemid;
						ItemeditAsyncTask task = new ItemeditAsyncTask(activity);
						task.execute();
				
				}

	        });
		}
		else
		{
			viewHolder.editTextQty.setVisibility(View.GONE);
			viewHolder.quantity.setVisibility(View.VISIBLE);
			viewHolder.quantity.setText(item.quantity);
			viewHolder.buttonDDate.setVisibility(View.GONE);
			viewHolder.delivery_date.setVisibility(View.VISIBLE);
			viewHolder.delivery_date.setText(item.delivery_date);
		}
		
		

		
		// Rows alternate colours by position: 0, 2 and 4 get lighter_grey, while 1, 3 and 5 get
		// grey2.
		if(position % 2 == 0)
		{
			viewHolder.linearLayout1.setBackgroundResource(R.color.lighter_grey);
		}
		else
		{
			viewHolder.linearLayout1.setBackgroundResource(R.color.grey2);
		}
		
		return convertView;

	}


	/**
	 * Hand-off slots written by a button click just before a task is built, so they hold only the
	 * latest click's values.
	 */
	String quantity,item_orderid,itemid;
	 public class ItemeditAsyncTask extends AsyncTask<Void, Void, Void> {	 
			boolean bSuccess;
			ProgressDialog pDialog;
			Activity mActivity;
			/**
			 * These initializers run while the task is constructed on the main thread, so
			 * doInBackground reads its own copies rather than the adapter's slots.
			 */
			String quantity = MyorderAdapter.this.quantity, item_orderid = MyorderAdapter.this.item_orderid,
					itemid = MyorderAdapter.this.itemid;

			public ItemeditAsyncTask(Activity activity) {
				mActivity = activity;
			}

			@Override
			protected Void doInBackground(Void... params) {
				
				// Runs on a worker thread; AsyncTask then runs onPostExecute on the main thread,
				// which reads bSuccess.
				bSuccess = RestCallManager.getInstance().editOrderitem(item_orderid, itemid, quantity);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// pDialog is created in onPreExecute, so it is never null here.
				// Destroyed meanwhile, as on rotation: its windows are gone and its new instance lists again.
				if (activity.isDestroyed()) return;
				pDialog.dismiss();
				
					// Uses the adapter's activity, which is the same one passed to the task at
					// creation.
					AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(activity);
					
					if(bSuccess == true)
					{
						dlgAlert.setMessage("Item edited successfully.");
					}
					else
					{
						dlgAlert.setMessage("Error in edit item!");
					}
					dlgAlert.setPositiveButton("OK",
					    new DialogInterface.OnClickListener()
					{
					    public void onClick(DialogInterface dialog, int which)
					    {
					    	Intent intent = new Intent(activity, DealerDashboard.class);
	    					activity.startActivity(intent);
	    					activity.finish();
					    }
					   
						public void dismiss() {
							
						}
						
						public void cancel() {
							
						}
					});
					// Not cancelable, so OK is the only way out and the user lands on
					// DealerDashboard whether the edit succeeded or failed.
					dlgAlert.setCancelable(false);
					dlgAlert.create().show();
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Created on the main thread before doInBackground starts and not cancelable, so
				// it stays up until onPostExecute dismisses it.
				pDialog = new ProgressDialog(mActivity);
				pDialog.setMessage("Loading Please Wait...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
			}
		}
	
	
	
}
