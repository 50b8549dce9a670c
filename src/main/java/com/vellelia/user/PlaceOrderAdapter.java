/*
 * Lists products, each with a checkbox and a quantity field, and keeps the cart in three static
 * maps keyed by product id that hold name, image URL and quantity. Per-position lists track tick
 * state, typed quantity and product id for this adapter only. The static maps outlive the adapter
 * and are shared by every PlaceOrderAdapter. Ticking a row adds its id to the maps with the typed
 * quantity or "1", and unticking removes it.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellelia.classtypes.Product;
import com.vellelia.imagefile.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaceOrderAdapter extends BaseAdapter {

	private Activity activity;
	public ImageLoader imageLoader; 
	ArrayList<Product> data = new ArrayList<Product>();
	private LayoutInflater inflater = null;
	public ArrayList<Boolean> itemChecked = new ArrayList<Boolean>();
	/**
	 * Static, so entries persist across adapter instances and screens; the constructor creates
	 * each map only on first use and never clears it.
	 */
	public static HashMap<String, String> map=null;
	public static HashMap<String, String> quantitymap;
	public static HashMap<String, String> imagemap;
	public ArrayList<String> quantity = new ArrayList<String>();
	public ArrayList<String> product_id = new ArrayList<String>();


	public PlaceOrderAdapter(Activity a,List<Product> product_list) { 
		activity = a;
		if(map==null){
            map=new HashMap<String, String>();
     }
		if(imagemap==null){
			imagemap=new HashMap<String, String>();
	 }
		if(quantitymap==null){
			quantitymap=new HashMap<String, String>();
	 }
		// The cast requires an ArrayList, and the per-position lists below are sized after data is
		// set because getCount reads data.size(). With n products, each list gets n entries:
		// false, "" and "" respectively.
		data = (ArrayList<Product>) product_list;
		
		 inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 imageLoader=new ImageLoader(activity.getApplicationContext());
		 
	//************Item Checked List************
		
		for (int i=0;i<getCount();i++)
			itemChecked.add(i, false);	
	 
	//************* Initializing Quantity by blank *****************	 
		for (int i=0;i<getCount();i++)
			quantity.add(i, "");	 
	//************* Initializing Product Id by blank *****************	 
		
		for (int i=0;i<getCount();i++)
			product_id.add(i, "");
		
	}
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	View.OnClickListener checkBoxListener;
	
	public class ViewHolder
	{
		ImageView thumb_image; 
		TextView title,artist;
		CheckBox chkTick;
		EditText orderQty;
		int ref;
		String id;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_place_order, parent, false);
			viewHolder.thumb_image = (ImageView)convertView.findViewById(R.id.list_image);
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);
			viewHolder.artist = (TextView)convertView.findViewById(R.id.artist);
			
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (ViewHolder) convertView.getTag();

		final Product item = data.get(position);

		final String replacedStr = item.item_name.replace( "&amp;", "&");
		viewHolder.title.setText(replacedStr);
		viewHolder.artist.setText(item.capacity);
		viewHolder.id = item.id;
		// A product_id slot is filled only once its row has been displayed.
		product_id.set(position, item.id);
		imageLoader.DisplayImage(item.item_image.toString(), viewHolder.thumb_image);

		// The checkbox and quantity field are looked up on every bind rather than cached. The
		// click listener is replaced on each bind, so only the latest position and item are used.
		viewHolder.chkTick = (CheckBox) convertView.findViewById(R.id.checkBox1);
		
		// Tick state comes from itemChecked, not from the cart maps, so a new adapter shows every
		// box unticked even for ids the static maps still hold.
		viewHolder.chkTick.setChecked( itemChecked.get(position) );
		
		viewHolder.chkTick.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				if (((CompoundButton)v).isChecked())
				{
					itemChecked.set(position, true);
					// Ticking an id that is already in the map, for example one added on an
					// earlier visit to this screen, shows "Already Added" and keeps the earlier
					// quantity.
					if(!map.containsKey(item.id))
					{
						map.put(item.id, item.item_name);
						imagemap.put(item.id,item.item_image.toString());
						// The cart takes the quantity typed in the row, or "1" when none was typed.
						quantitymap.put(item.id, quantity.get(position).length() > 0 ? quantity.get(position) : "1");
						Toast.makeText(activity,replacedStr +" Added To Cart.", 2000).show();
					}
					else
					{
						Toast.makeText(activity,replacedStr +" Already Added.", 2000).show();	
					}
				}
					
				else {
					
					// Unticking clears the id from all three maps, but the toast appears only if
					// the name map held it.
					itemChecked.set(position, false);
						if(map.containsKey(item.id))
						{
							map.remove(item.id);
							Toast.makeText(activity,replacedStr +" Removed From Cart.", 2000).show();
					}
					
						if(imagemap.containsKey(item.id))
						{
							imagemap.remove(item.id);
						}	
						if(quantitymap.containsKey(item.id))
						{
							quantitymap.remove(item.id);
						}	
					}
				}
			});
			
		
		// ref is updated on each bind so that watchers attached to this reused EditText write to
		// the row it now shows.
		viewHolder.ref = position;
			
		viewHolder.orderQty = (EditText) convertView.findViewById(R.id.qty);		
				
		// setText fires the watchers already attached, and they store the same text back at ref,
		// so the slot is unchanged.
		viewHolder.orderQty.setText(quantity.get(viewHolder.ref));
		
		final ViewHolder holder = viewHolder;
		
			
			viewHolder.orderQty.addTextChangedListener(new TextWatcher() {
				
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
	
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					
					 
					// Keeps the typed text per position so it survives scrolling. A quantity typed
					// after the box was ticked does not reach quantitymap, which took its value at
					// tick time.
					quantity.set(holder.ref,arg0.toString());
					
				}
			});
			
			
			
		
		return convertView;
	}

}
