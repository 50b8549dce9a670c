/*
 * Shows the details of one product. onCreate reads a "product_id" extra from the launching intent
 * and looks the product up through the DataStore singleton. It strips backslashes from the
 * product's name, description and specification, picks a text size for two views from the screen
 * width, then fills the layout's text fields and image. The header button opens the dashboard and
 * closes this screen.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellelia.classtypes.Product;
import com.vellelia.datastore.DataStore;
import com.vellelia.imagefile.ImageLoader;

public class ProductdetailsActivity extends Activity  implements View.OnClickListener {
	
    ListView listview;
    LazyAdapter2 adapter;
    Context mContext;
    Display display;
    ImageButton imageButton1;
    public ImageLoader imageLoader;
    TextView pagetitle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.productdetail);
		 imageButton1 = (ImageButton)findViewById(R.id.imageButton1);
		 imageButton1.setOnClickListener(this);
		 pagetitle = (TextView) findViewById(R.id.pagetitle);
		 display = getWindowManager().getDefaultDisplay();
		 int width = display.getWidth();
		 // The launching intent must carry extras holding a product_id string, because getExtras()
		 // returns null when there are none.
		 String item_id = this.getIntent().getExtras().getString("product_id");
		 
		 // The result is dereferenced below with no null check, so the lookup must find the
		 // product.
		 Product product_detail=DataStore.getInstance().GetProductdetails(item_id);
		 mContext=this;
		 imageLoader=new ImageLoader(getApplicationContext());
		 pagetitle.setText(product_detail.item_name);
		 
		 
		 TextView batteryCapacity = (TextView)findViewById(R.id.batteryCapacity);
		 TextView batteryModel = (TextView)findViewById(R.id.batteryModel);
		 TextView desc1 = (TextView)findViewById(R.id.desc1);
		 TextView specDetail = (TextView)findViewById(R.id.specDetail);
		 TextView prodTitle = (TextView)findViewById(R.id.prodTitle);
		 
		 ImageView imageView1 = (ImageView)findViewById(R.id.imageView1);
		 
		 
			// Only these exact pixel widths are matched. For example, a width of 800 matches none
			// and falls to size 14, which is larger than the 12 used for 1080.
			if(width == 320){
				desc1.setTextSize(6);
				specDetail.setTextSize(6);
			}else if(width == 480 || width == 540){
				desc1.setTextSize(10);
				specDetail.setTextSize(10);
			}else if(width == 720){
				desc1.setTextSize(10);
				specDetail.setTextSize(10);
			}else if(width == 1080){
				desc1.setTextSize(12);
				specDetail.setTextSize(12);	
			}else{
				desc1.setTextSize(14);
				specDetail.setTextSize(14);
			}
			
			
			String item_name=product_detail.getItem_name();
			// The Java literal "\\" is a single backslash, so every backslash character is
			// removed.
			String replaceditem_name = item_name.replace("\\","");
			
			String item_desc=product_detail.getItem_description();
			String replaceditem_desc = item_desc.replace("\\","");
			
			String item_spec=product_detail.getSpecification();
			String replaceditem_spec = item_spec.replace("\\","");
		 
		 batteryCapacity.setText(product_detail.getcapacity());
		 batteryModel.setText(product_detail.getModel());
		 desc1.setText(replaceditem_desc+"");
		 specDetail.setText(replaceditem_spec+"");
		 prodTitle.setText(replaceditem_name+"");
		 imageLoader.DisplayImage(product_detail.getItem_image(), imageView1);
	} 
	
	@Override
    public void onBackPressed() {
        super.onBackPressed(); 
        finish();
    }

	@Override
	public void onClick(View v) {
		
	// Compares the view reference against the stored button, so only that button reacts.
	if (v == imageButton1)
	{
		Intent dashboard = new Intent(this, DashboardViewActivity.class);
		startActivity(dashboard);
		// Finishing here means pressing back from the dashboard does not return to this screen.
		finish();	
	}
	
	}
}
