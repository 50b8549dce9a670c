package com.vellelia.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import java.util.HashMap;

/**
 * The home screen: the product categories, each opening SegmentActivity with its type code in
 * extra "type", and the dealer login.
 */
public class DashboardViewActivity extends Activity implements View.OnClickListener {

	/**
	 * The categories in the order shown; catMap gives each one's type code as the server knows it.
	 */
	static final String[] catArray = { "Automotive", "Inverter", "Solar", "UPS" };
	static final HashMap<String, String> catMap = new HashMap<String, String>();
	static {
		catMap.put("Automotive", "1");
		catMap.put("Inverter", "2");
		catMap.put("Solar", "3");
		catMap.put("UPS", "4");
	}

	GridView gridview;
	Button button1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, catArray));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(DashboardViewActivity.this, SegmentActivity.class);
				intent.putExtra("type", catMap.get(catArray[position]));
				startActivity(intent);
			}
		});

		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == button1) {
			Intent intent = new Intent(DashboardViewActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}
}
