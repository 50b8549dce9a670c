/*
 * Fetches and lists the brands of one battery type. onCreate wires the home button and starts
 * BrandAsyncTask. Its onPreExecute shows a non-cancelable progress dialog, and its doInBackground
 * calls RestCallManager.downloadBrand on a worker thread. Its onPostExecute, on the UI thread,
 * takes the brands from DataStore, sets the title and binds them to the list through LazyAdapter.
 * A failed download or an empty result shows a non-cancelable alert whose OK finishes the
 * activity.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vellelia.classtypes.Brand;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the brands for battery type "btypeid". Tapping a brand opens ProductActivity with
 * "brand_id", "btypeid" and "sid".
 */
public class BrandActivity extends Activity implements View.OnClickListener
{	
	
	Context mContext;
	/**
	 * Replaced on success by DataStore's list, which LazyAdapter then displays.
	 */
	List<Brand> brand_list = new ArrayList<Brand>();
	ImageButton imageButton1; 
	TextView pagetitle;
	ListView listview;
	LazyAdapter adapter;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview);
		pagetitle = (TextView) findViewById(R.id.pagetitle);  
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);  
        imageButton1.setOnClickListener(this);	
        mContext = this;
        
        // An inner class, so the task reads this activity's intent and views directly.
        BrandAsyncTask task = new BrandAsyncTask(BrandActivity.this);
        task.execute();   
        
	}   
	   public class BrandAsyncTask extends AsyncTask<Void, Void, Void>
	    {

	    	Activity mActivity;
	    	
	    	public BrandAsyncTask(Activity activity)
	    	{
	    		mActivity = activity;
	    	}
	    	
	    	ProgressDialog pDialog;
	    	boolean bSuccess;
	    	
	    	@Override
	    	protected Void doInBackground(Void... params) 
	    	{			
	    		 // The launching intent must carry extras, since getString is called on them
	    		 // without a null check, here and in each branch below.
	    		 Bundle extras = getIntent().getExtras();
	    		 String btypeid = extras.getString("btypeid");
				  
	    		 // Only "btypeid" is sent. "sid" is only passed on or used by the alert paths.
	    		 bSuccess = RestCallManager.getInstance().downloadBrand(btypeid);				
					    
	    	     return null;
	    	}
	    	

	    	@Override
	    	protected void onPostExecute(Void result) 
	    	{
	    		// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
	    		if (isDestroyed()) return;
	    		// Created by onPreExecute, which always runs before this.
	    		pDialog.dismiss();   
	    		
	    	    if(bSuccess)
	    		{
	    	    	brand_list = DataStore.getInstance().getBrand();
	    	    	listview=(ListView)findViewById(R.id.list);
	    	    	
	    	    	if(brand_list.size()>0)
	    	    	{	    	    		
	    	    		// The title comes from the first brand's group_name.
	    	    		pagetitle.setText(brand_list.get(0).group_name); 
	    	    		adapter=new LazyAdapter(BrandActivity.this,brand_list);  
	    		    	
	    		    	 listview.setAdapter(adapter);	
	    		    	 
	    		    	 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    					{
	    					public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	    					{
	    							   
	    						    // The row's tag is cast to LazyAdapter.ViewHolder, and its
	    						    // brand_id names the tapped brand.
	    						    LazyAdapter.ViewHolder viewHolder = (LazyAdapter.ViewHolder) v.getTag();  
	    						    String brand_id = viewHolder.brand_id;  
	    						    
	    						    Intent homeIntent = new Intent(BrandActivity.this,ProductActivity.class);
	    						    homeIntent.putExtra("brand_id", brand_id);
	    						    Bundle extras = getIntent().getExtras();
	    				    		String btypeid = extras.getString("btypeid");
	    				    		// "btypeid" and "sid" are passed on with the brand id, so
	    				    		// ProductActivity gets all three.
	    				    		homeIntent.putExtra("btypeid", btypeid);
	    				    		homeIntent.putExtra("sid", extras.getString("sid"));
	    	        					    											    						    
	    						    // This activity is not finished, so back returns to the brand
	    						    // list.
	    						    startActivity(homeIntent);
	    							 
	    					 }
	    		            });	
	    	         
	    	    	}
	    				    	    	
	    	    	else
	    	    	{  	    	    		
	    	    		 
	    	    		 Bundle extras = getIntent().getExtras();
	    	    		 String sid = extras.getString("sid");
	    	    		 Intent homeIntent = new Intent(BrandActivity.this,BatterytypeActivity.class);	
	    	    		 homeIntent.putExtra("sid", sid);	
	    	    		 // Empty result: the alert cannot be cancelled, and OK finishes this
	    	    		 // activity, returning to the screen below it, such as
	    	    		 // BatterytypedetailsActivity, which does not finish itself when it opens
	    	    		 // this one.
	    	    		 AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(BrandActivity.this);     
	    	    			dlgAlert.setMessage("No Information Found");               
	    	    			dlgAlert.setPositiveButton("OK",               
	    	    			  new DialogInterface.OnClickListener()              
	    	    			  {                   
	    	    			   public void onClick(DialogInterface dialog, int which)                  
	    	    			   {                        
	    	    				   BrandActivity.this.finish();                       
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
	    			 Bundle extras = getIntent().getExtras();
	    		 	 String sid = extras.getString("sid");
	    			 Intent homeIntent = new Intent(BrandActivity.this,BatterytypeActivity.class);	
	    			 homeIntent.putExtra("sid", sid);	
	    			 // Failed download: the same alert and the same exit as the empty case.
	    			 AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(BrandActivity.this);     
	    				dlgAlert.setMessage("No Information Found");               
	    				dlgAlert.setPositiveButton("OK",               
	    				  new DialogInterface.OnClickListener()              
	    				  {                   
	    				   public void onClick(DialogInterface dialog, int which)                  
	    				   {                        
	    					   BrandActivity.this.finish();                       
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
	    	        // Tied to the activity passed in; the user cannot close it, so only
	    	        // onPostExecute ends it.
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
		// Opens the dashboard and finishes this screen, so it is not left behind it.
		if (v == imageButton1) 
		{	
		    Intent homeIntent = new Intent(this,DashboardViewActivity.class);
	        startActivity(homeIntent);
	        finish();
		}	
	}
	
}
