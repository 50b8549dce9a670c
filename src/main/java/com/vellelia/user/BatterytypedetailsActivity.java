/*
 * Shows one battery type's header, read synchronously from DataStore, and then loads that type's
 * products. onCreate fills the title, name, features, description and image, and only then starts
 * BatterytypedetailAsyncTask. The header is therefore already set while the progress dialog covers
 * the product download. The task's onPostExecute takes the products from DataStore and binds them
 * to the list through BatterytypedetailAdapter.
 */
package com.vellelia.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellelia.classtypes.Batterytype;
import com.vellelia.classtypes.Product;
import com.vellelia.datastore.DataStore;
import com.vellelia.imagefile.ImageLoader;
import com.vellelia.webmethod.RestCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of one battery type from DataStore, then downloads and lists its products. The
 * launching intent must carry "sid" and "btypeid"; the brand button opens BrandActivity with both.
 */
public class BatterytypedetailsActivity extends Activity implements View.OnClickListener
{	
	TextView pagetitle;
	ImageButton imageButton1; 
	Button brand;
	ListView listview;
	BatterytypedetailAdapter adapter;
	Context mContext;  
	/**
	 * Replaced by DataStore's list after a successful download; the adapter is given that same
	 * list.
	 */
	List<Product> product_list = new ArrayList<Product>();
	
	Display display;
	public ImageLoader imageLoader; 	
	
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batterytypedetail);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);  
        imageButton1.setOnClickListener(this);	
        brand = (Button) findViewById(R.id.brand);
        brand.setOnClickListener(this);
        
	    pagetitle = (TextView) findViewById(R.id.pagetitle);    
	    
	    display = getWindowManager().getDefaultDisplay();
	    
		// getExtras() must not be null here, in the task or in the click handler, since each calls
		// getString on it directly.
		Bundle extras = getIntent().getExtras();
	    String sid = extras.getString("sid");
        String btypeid = extras.getString("btypeid");
               
        
		// Read from DataStore with no network call; every header field below comes from what this
		// returns.
		Batterytype batterytype_detail = DataStore.getInstance().GetBatterytypedetails(btypeid);
		mContext= this;
		imageLoader=new ImageLoader(getApplicationContext());
				
		// The title uses the group_name field directly, while prodTitle below uses getGroupname()
		// with backslashes removed, so AGM\'s shows as AGM's.
		pagetitle.setText(batterytype_detail.group_name);		
		TextView batteryCapacity = (TextView) findViewById(R.id.batteryCapacity);		
		TextView batteryModel = (TextView) findViewById(R.id.batteryModel);
		TextView desc1 = (TextView) findViewById(R.id.desc1);
		TextView specDetail = (TextView) findViewById(R.id.specDetail);
		TextView prodTitle = (TextView) findViewById(R.id.prodTitle);
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		
		
		String batterytype_name=batterytype_detail.getGroupname();
		String dataStrCaps1 = batterytype_name.replace("\\", "");
		prodTitle.setText(dataStrCaps1);
				
		String batterytype_feature=batterytype_detail.getFeatures();
		specDetail.setText(batterytype_feature);
		
		String batterytype_description=batterytype_detail.getDescriptions();
		desc1.setText(batterytype_description);
		// The image reference and its target view are handed to ImageLoader, which was built on
		// the application context.
		imageLoader.DisplayImage(batterytype_detail.getGroup_image(), imageView1);
			
				
		BatterytypedetailAsyncTask task = new BatterytypedetailAsyncTask(BatterytypedetailsActivity.this);
        task.execute();  
        
	}   
	   public class BatterytypedetailAsyncTask extends AsyncTask<Void, Void, Void>
	    {

	    	Activity mActivity;
	    	
	    	public BatterytypedetailAsyncTask(Activity activity)
	    	{
	    		mActivity = activity;
	    	}
	    	
	    	ProgressDialog pDialog;
	    	boolean bSuccess;
	    	
	    	@Override
	    	protected Void doInBackground(Void... params) 
	    	{			
	    		 Bundle extras = getIntent().getExtras();
	    		 String sid = extras.getString("sid");
	    	     String btypeid = extras.getString("btypeid");
	    	     
	    		 // Unlike the brand download, both "sid" and "btypeid" are sent.
	    		 bSuccess = RestCallManager.getInstance().downloadProduct(sid,btypeid);				
					    
	    	     return null;
	    	}
	    	

	    	@Override
	    	protected void onPostExecute(Void result) 
	    	{
	    		// Dismissed before branching, so it closes on both success and failure.
	    		// Destroyed meanwhile, as on rotation: its windows are gone and its new instance loads again.
	    		if (isDestroyed()) return;
	    		pDialog.dismiss();   
	    		
	    	    if(bSuccess)
	    		{
	    	    	product_list = DataStore.getInstance().getProduct();
	    	    	listview=(ListView)findViewById(R.id.list);	    	    	
	    	    	// A successful download with no products leaves the list without an adapter
	    	    	// and shows no message; only a failure shows the toast.
	    	    	if(product_list.size()>0)
	    	    	{
	    	    		adapter=new BatterytypedetailAdapter(BatterytypedetailsActivity.this,product_list);  
	    		    	
	    		    	 listview.setAdapter(adapter);	
	    			}
	    	         
	    		}
	    		   
	    		else 
	    		{
	    			// Built on the application context, so it does not need this activity's
	    			// window.
	    			Toast.makeText(getApplicationContext(), "No model found.", Toast.LENGTH_LONG).show();
						
	    	    }
	    	
	    	}
	    	@Override
	    	protected void onPreExecute() 
	    	{
	    		    super.onPreExecute();		    
	    	        // onPreExecute runs on the UI thread before doInBackground, so the dialog is
	    	        // showing for the whole download.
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
		// The home button finishes this screen; the brand button below does not, so back from
		// BrandActivity returns here.
		if (v == imageButton1) 
		{	
		    Intent homeIntent = new Intent(this,DashboardViewActivity.class);
	        startActivity(homeIntent);
	        finish();
		}	
		if (v == brand) 
		{	
			// The brands of this battery type; "sid" goes on for the products after them.
			Intent brandIntent = new Intent(this,BrandActivity.class);
			brandIntent.putExtra("btypeid", getIntent().getExtras().getString("btypeid"));
			brandIntent.putExtra("sid", getIntent().getExtras().getString("sid"));
	        startActivity(brandIntent);
		}	
	}
	
}
