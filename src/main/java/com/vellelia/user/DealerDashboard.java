/*
 * Shows the dealer dashboard layout and sends a tap on either of its two buttons to
 * SearchproductActivity or MyorderActivity. It does not finish itself, so Back returns here.
 */
package com.vellelia.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The logged-in dealer's home: place an order or list the orders.
 */
public class DealerDashboard extends Activity implements View.OnClickListener {

	Button dash_Place_order, dash_My_order;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_dashboard);

		dash_Place_order = (Button) findViewById(R.id.dash_Place_order);
		dash_My_order = (Button) findViewById(R.id.dash_My_order);
		dash_Place_order.setOnClickListener(this);
		dash_My_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener. The tapped view is matched by identity against the
		// fields that onCreate sets before any click can arrive.
		if (v == dash_Place_order) {
			Intent intent = new Intent(DealerDashboard.this, SearchproductActivity.class);
			startActivity(intent);
		}
		if (v == dash_My_order) {
			Intent intent = new Intent(DealerDashboard.this, MyorderActivity.class);
			startActivity(intent);
		}
	}
}
