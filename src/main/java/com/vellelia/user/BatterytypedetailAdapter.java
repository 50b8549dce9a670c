/*
 * Turns a list of Product into rows of the batterytypedetail_row layout, one row per product,
 * showing the name, capacity, three dimensions and weight. getView inflates a row only when the
 * list offers no view to recycle. It caches the new row's text views in a ViewHolder stored as the
 * row's tag; a recycled row reuses that holder and only its texts are set again.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.classtypes.Product;
import com.vellelia.imagefile.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BatterytypedetailAdapter extends BaseAdapter 
{
	private Activity activity;	    
    /**
     * Each adapter keeps its own, from its activity, so a finished activity is not held.
     */
    private LayoutInflater inflater=null;
    Display display;
    public ImageLoader imageLoader;
    ArrayList<Product> data = new ArrayList<Product>();
   
    
    public BatterytypedetailAdapter(Activity a, List<Product> product_list) 
    {
        activity = a;
        // The cast needs an ArrayList, or it throws ClassCastException; the caller's list is kept
        // by reference, not copied.
        data=(ArrayList<Product>) product_list;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() 
    {
        return data.size();
    }

    public Object getItem(int position) 
    {
        // Returns the position itself, not the Product at that position.
        return position;
    }

    public long getItemId(int position) 
    {
        return position;
    }
   
    public class ViewHolder
    {
    	TextView model, capacity, breadth, height, weight,lenght; 
    	RelativeLayout rel1; 
    	
    }
    
    public View getView(int position, View convertView, ViewGroup parent)    
    {
        View vi=convertView;
        ViewHolder holder;
        display = activity.getWindowManager().getDefaultDisplay();
	    // A recycled view already carries its ViewHolder tag, so only new rows pay for inflation
	    // and findViewById.
	    if(convertView==null)
	    {
	    	holder = new ViewHolder();
	        vi = inflater.inflate(R.layout.batterytypedetail_row  , null);
	        
	        
	    	holder.model = (TextView)vi.findViewById(R.id.model);
	    	holder.capacity = (TextView)vi.findViewById(R.id.capacity); 
	    	holder.lenght = (TextView)vi.findViewById(R.id.lenght);
	    	holder.breadth = (TextView)vi.findViewById(R.id.breadth);
	    	holder.height = (TextView)vi.findViewById(R.id.height);
	    	holder.weight = (TextView)vi.findViewById(R.id.weight); 
	    	holder.rel1 = (RelativeLayout)vi.findViewById(R.id.rel1);
	        
	    	       
	        vi.setTag(holder);
	    }
	    else
	    {
	    	holder = (ViewHolder) vi.getTag();
	    }
	    
	    Product product = data.get(position); 
	    
	    String dataStrCaps = product.item_name;	    
	    // Removes every backslash: a name stored as 12V\'s shows as 12V's.
	    String dataStrCaps1 = dataStrCaps.replace("\\", "");
	    holder.model.setText(dataStrCaps1); 
	    
	    holder.capacity.setText(product.capacity); 
	    holder.lenght.setText(product.dimension_l); 
	    holder.breadth.setText(product.dimension_b); 
	    holder.height.setText(product.dimension_h); 
	    holder.weight.setText(product.weight); 
        
        
       
  	    return vi;
    }    
   
}
