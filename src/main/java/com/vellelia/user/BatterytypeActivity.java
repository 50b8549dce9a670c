/*
 * Lists the battery types of one segment as a two-column grid of square cells. onCreate wires the
 * home button and starts BatterytypeAsyncTask. Its onPreExecute shows a progress dialog, its
 * doInBackground passes the intent's "sid" to RestCallManager.downloadBatterytype off the UI
 * thread, and its onPostExecute reads the list back from DataStore and binds ImageAdapter3 to the
 * grid. Tapping a cell opens BatterytypedetailsActivity with that cell's id and "sid". A failed
 * download or an empty list instead shows a non-cancelable "No Information Found" alert whose OK
 * finishes the activity.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellelia.classtypes.Batterytype;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

public class BatterytypeActivity extends Activity implements View.OnClickListener
{	
	
	Context mContext;
	List<Batterytype> batterytype_list = new ArrayList<Batterytype>();
    /**
     * Static, so one array is shared by every instance of this activity; each successful load
     * replaces it with one index string per item.
     */
    static  String[] str_arr;
    // grid column count
    int column = 2;
    /**
     * Set in onPostExecute, each to half the display width, so every cell is square.
     */
    int column_width, column_height;
    
	ImageButton imageButton1;
	
	/**
	 * Filled in onPostExecute from the default display's metrics once the list has loaded.
	 */
	int displayWidth, displayHeight, statusbar_height, required_height; 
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
        // An inner class, so the task reads this activity's intent, views and fields directly.
        BatterytypeAsyncTask task = new BatterytypeAsyncTask(BatterytypeActivity.this);
        task.execute();
		
	
		
	}     
	public class BatterytypeAsyncTask extends AsyncTask<Void, Void, Void>
	  {

		Activity mActivity;
		
		public BatterytypeAsyncTask(Activity activity)
		{
			mActivity = activity;
		}
		
		ProgressDialog pDialog;
		boolean bSuccess;
		
		@Override
		protected Void doInBackground(Void... params) 
		{			
			// The launching intent must carry extras, or getExtras() returns null and getString
			// throws; the same holds for every later getExtras() call in this class.
			Bundle extras = getIntent().getExtras();
			String sid = extras.getString("sid");
		    // Runs off the UI thread; the flag is only read in onPostExecute, which AsyncTask runs
		    // on the UI thread after this returns.
		    bSuccess = RestCallManager.getInstance().downloadBatterytype(sid);				
		    
		    return null;
		}
		

	    @Override
		protected void onPostExecute(Void result) 
		   {
			// Dismissed before branching, so the dialog is gone on every path below.
			// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
			if (isDestroyed()) return;
			// pDialog is set here only because onPreExecute ran first and created it.
			pDialog.dismiss();   
			pDialog = null;  
				
			if(bSuccess)
			{
								
				batterytype_list = DataStore.getInstance().getBatterytype();
				
				if(batterytype_list.size() > 0)
				{	
					
					
					// The page title comes from the first item's segment_name.
					pagetitle.setText(batterytype_list.get(0).segment_name);
					
					int rem = batterytype_list.size() % 2; // 1 when the item count is odd
									
					// With 5 items, rem is 1 and ypaging is 2.
					int ypaging = batterytype_list.size() / 2;
					
					
					DisplayMetrics displayMetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					
					displayWidth = displayMetrics.widthPixels;
					displayHeight = displayMetrics.heightPixels;
					statusbar_height = getStatusBarHeight(getApplicationContext());
					// The status bar height plus 64 pixels is taken off the display height, e.g.
					// 1920 - (72 + 64) = 1784.
					required_height = displayHeight - (statusbar_height+64);
					
					gridView = (GridView) findViewById(R.id.gridView1);

					gridView.setNumColumns(column);
					
					// assign value to the str_arr variable
					int odd_val = ypaging*2;
					
					// one more cell for the odd item
					if(rem != 0)
					{
					  odd_val = odd_val + 1;
					}
					
					// ypaging*2, plus one for an odd count, equals the item count: 5 items give 4
					// + 1 = 5 cells, holding "0" to "4".
					str_arr = new String[odd_val];
					for (int i = 0;i < odd_val;i++)
					{
						str_arr[i] = String.valueOf(i);
									
					}
					
					// The two columns share the full width: a 1080-pixel display gives 540 by 540
					// cells, with nothing taken off for spacing.
					column_width = displayWidth / 2;
				    column_height = column_width;
				    
				   
					gridView.setAdapter(new ImageAdapter3(mContext, str_arr, batterytype_list, column_width, column_height));
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
					{
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
					{
				      						    
						    // The cell's tag is cast to ImageAdapter3.ViewHolder, and its id
						    // becomes the "btypeid" extra.
						    ImageAdapter3.ViewHolder viewHolder = (ImageAdapter3.ViewHolder) v.getTag();
							String btypeid = viewHolder.id;
							
							Bundle extras = getIntent().getExtras();
						    String sid = extras.getString("sid");
								
							Intent homeIntent = new Intent(BatterytypeActivity.this,BatterytypedetailsActivity.class);
						    homeIntent.putExtra("btypeid", btypeid);
						    homeIntent.putExtra("sid", sid);
					        // This activity is not finished, so back returns to the grid.
					        startActivity(homeIntent);
					        
					 }
		     });		
			}
			   
			else 
			{
				Intent homeIntent = new Intent(BatterytypeActivity.this,SegmentActivity.class);	
				Bundle extras = getIntent().getExtras();		
				String type = extras.getString("type");					 
				homeIntent.putExtra("type", type);	
				
				// Reached when the download succeeded but returned no items. The alert is
				// non-cancelable, so only OK closes it, and OK finishes this activity.
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(BatterytypeActivity.this);     
					dlgAlert.setMessage("No Information Found");               
					dlgAlert.setPositiveButton("OK",               
					  new DialogInterface.OnClickListener()              
					  {                   
					   public void onClick(DialogInterface dialog, int which)                  
					   {                        
						   BatterytypeActivity.this.finish();                       
					   }  
					   public void cancel()            
							{            
							} 
							public void dismiss()            
							{            
							}          
					   }); 
					dlgAlert.setCancelable(false);  
					dlgAlert.create().show();            	
					
			}
				
			}
		
			else 
			{
				Intent homeIntent = new Intent(BatterytypeActivity.this,SegmentActivity.class);	
				Bundle extras = getIntent().getExtras();		
				String type = extras.getString("type");					 
				homeIntent.putExtra("type", type);	
				
				// The same alert is shown when the download reports failure.
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(BatterytypeActivity.this);     
					dlgAlert.setMessage("No Information Found");               
					dlgAlert.setPositiveButton("OK",               
					  new DialogInterface.OnClickListener()              
					  {                   
					   public void onClick(DialogInterface dialog, int which)                  
					   {                        
						   BatterytypeActivity.this.finish();                       
					   }  
					   public void cancel()            
							{            
							} 
							public void dismiss()            
							{            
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
		        // Tied to the activity passed in; non-cancelable, so neither back nor an outside
		        // touch can dismiss it while loading.
		        pDialog = new ProgressDialog(mActivity);
		        pDialog.setMessage("Loading Please Wait...");
		        pDialog.setCancelable(false);
		        pDialog.setCanceledOnTouchOutside(false);
		        pDialog.show();
		   }
		  }
	
	/**
	 * Sets the enabled state on the view and, when it is a ViewGroup, recursively on every
	 * descendant, depth-first.
	 */
	public void enableDisableView(View view, boolean enabled)
	{
	    view.setEnabled(enabled);
	    if ( view instanceof ViewGroup )
	    {
	        ViewGroup group = (ViewGroup)view;

	        for ( int idx = 0 ; idx < group.getChildCount() ; idx++ )
	        {
	            enableDisableView(group.getChildAt(idx), enabled);
	        }
	    }
	}
	
	public static int getStatusBarHeight(Context context) 
	{
	    int result = 0;
	    // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
	    // when no such resource exists, which leaves the height at 0.
	    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0)
	    {
	        result = context.getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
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
		    // The home button opens the dashboard and finishes this screen, so it is not kept
		    // behind it.
		    Intent homeIntent = new Intent(this,DashboardViewActivity.class);
	        startActivity(homeIntent);
	        finish();
		}	
	}
	
}
