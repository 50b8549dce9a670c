/*
 * Drives the dealer screens against the stub: login, the dashboard, the cascading search spinners,
 * ticking products into the cart, placing the order, then listing and editing orders. Tests that
 * place or list orders call signIn first, which stores the dealer's login in the DataStore
 * singleton before those screens run. The cart lives in PlaceOrderAdapter's static map and
 * quantitymap, keyed by product id; ticking fills them and placing the order empties them.
 * myOrders sets the status and date filters, then runs the search and settles.
 */
package com.vellelia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.vellelia.classtypes.Myorder;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dealer's way: login, search, cart, order, my orders and their edits, against the stub. */
public class DealerTest extends AppRun {

	LoginActivity signIn(String password) {
		LoginActivity login = launch(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.userName)).setText("dealer1");
		((EditText) login.findViewById(R.id.password)).setText(password);
		// The login request waits in the paused executor, so settle must run before its toast or
		// started screen can be checked.
		login.findViewById(R.id.signIn).performClick();
		settle();
		return login;
	}

	@Test
	public void aDealerLogsInAndAWrongPasswordIsRefused() {
		LoginActivity refused = signIn("wrong");
		assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
		// A refused login shows a toast and starts no screen.
		assertNull(shadowOf(refused).getNextStartedActivity());
		LoginActivity login = signIn("secret1");
		// The stored login's id is "1", and next also asserts that the dashboard is the screen
		// started.
		assertEquals("1", DataStore.getInstance().getLogin().get(0).getId());
		next(login, DealerDashboard.class);
	}

	@Test
	public void dealerDashboardOpensSearchAndMyOrders() {
		DealerDashboard dashboard = launch(DealerDashboard.class, null);
		// Place order opens search without a login; My order is tapped only after the signIn
		// below.
		dashboard.findViewById(R.id.dash_Place_order).performClick();
		next(dashboard, SearchproductActivity.class);
		signIn("secret1");
		dashboard.findViewById(R.id.dash_My_order).performClick();
		next(dashboard, MyorderActivity.class);
	}

	@Test
	public void searchFillsEachSpinnerFromTheOneAboveAndListsTheProducts() {
		SearchproductActivity search = launch(SearchproductActivity.class, null);
		Spinner segment = search.findViewById(R.id.segment);
		Spinner batterytype = search.findViewById(R.id.batterytype);
		((Spinner) search.findViewById(R.id.category)).setSelection(1);
		// Selecting category 1 starts the segment download. After settle the first segment is
		// selected, which in turn fills the battery type spinner, all within settle's rounds.
		settle();
		assertEquals(2, segment.getCount());
		assertEquals("Flat Plate", segment.getSelectedItem());
		assertEquals("Flat Plate Inverter", batterytype.getSelectedItem());
		segment.setSelection(1);
		settle();
		// Selecting the second segment refills the battery types.
		assertEquals("Tall Tubular Inverter", batterytype.getSelectedItem());
		search.findViewById(R.id.search).performClick();
		PlaceOrderActivity place = next(search, PlaceOrderActivity.class);
		// Search passes the selected segment's id, "4", on as segment_id.
		assertEquals("4", place.getIntent().getStringExtra("segment_id"));
		AdapterView<?> list = place.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("TT 150 150Ah", text(list.getAdapter().getView(0, null, list), R.id.title));
	}

	PlaceOrderActivity placeOrder() {
		return launch(PlaceOrderActivity.class, intent(PlaceOrderActivity.class, "cat_type", "1", "segment_id", "2",
				"batterytype_id", "3"));
	}

	/**
	 * The row is built fresh through getView; clicking its checkbox adds or removes the product at
	 * that position.
	 */
	static View tick(PlaceOrderActivity place, int position) {
		AdapterView<?> list = place.findViewById(R.id.list);
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(R.id.checkBox1).performClick();
		return row;
	}

	@Test
	public void tickingAProductPutsItInTheCartAndUntickingTakesItOut() {
		PlaceOrderActivity place = placeOrder();
		View row = tick(place, 0);
		assertEquals("MC 5 5Ah Added To Cart.", ShadowToast.getTextOfLatestToast());
		// A tick with no quantity typed stores "1" under product id "6".
		assertEquals("1", PlaceOrderAdapter.quantitymap.get("6"));
		row.findViewById(R.id.checkBox1).performClick();
		assertEquals("MC 5 5Ah Removed From Cart.", ShadowToast.getTextOfLatestToast());
		// Unticking empties both static maps, not only the quantity.
		assertTrue(PlaceOrderAdapter.map.isEmpty() && PlaceOrderAdapter.quantitymap.isEmpty());

		AdapterView<?> list = place.findViewById(R.id.list);
		row = list.getAdapter().getView(1, null, list);
		((EditText) row.findViewById(R.id.qty)).setText("4");
		// The quantity typed before ticking is read when the box is ticked, so "4" is stored for
		// product id "7".
		row.findViewById(R.id.checkBox1).performClick();
		assertEquals("4", PlaceOrderAdapter.quantitymap.get("7"));
	}

	@Test
	public void theCartIsOrderedWithItsQuantitiesAndShowsUnderMyOrder() {
		// Placing the order needs the login that signIn stores.
		signIn("secret1");
		PlaceOrderActivity place = placeOrder();
		tick(place, 0);
		tick(place, 1);
		place.findViewById(R.id.button1).performClick();
		ViewcartActivity cart = next(place, ViewcartActivity.class);
		AdapterView<?> list = cart.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Keeps the first cart row's title; that row's quantity field is then set to 3 before
		// ordering.
		String product = text(row, R.id.title);
		((EditText) row.findViewById(R.id.qty)).setText("3");
		cart.findViewById(R.id.button1).performClick();
		settle();
		// The order request runs during settle; it shows the success alert and clears both cart
		// maps.
		assertEquals("Order placed successfully.", alertMessage());
		assertTrue(PlaceOrderAdapter.map.isEmpty() && PlaceOrderAdapter.quantitymap.isEmpty());

		MyorderActivity orders = launch(MyorderActivity.class, null);
		boolean found = false;
		for (Myorder order : DataStore.getInstance().getOrder()) {
			// |= keeps scanning every order; the test needs just one with that name and quantity
			// "3".
			found |= order.item_name.equals(product) && order.quantity.equals("3");
		}
		assertTrue(found);
		// Only a lower bound: at least the two items just ordered are listed.
		assertTrue(((AdapterView<?>) orders.findViewById(R.id.list)).getAdapter().getCount() >= 2);
	}

	MyorderActivity myOrders(int status, String from, String to) {
		signIn("secret1");
		MyorderActivity orders = launch(MyorderActivity.class, null);
		((Spinner) orders.findViewById(R.id.category)).setSelection(status);
		((EditText) orders.findViewById(R.id.editText1)).setText(from);
		((EditText) orders.findViewById(R.id.editText2)).setText(to);
		// Dates are typed as day/month/year; settle runs any download that the spinner selection
		// started, before the search click.
		settle();
		orders.findViewById(R.id.button1).performClick();
		settle();
		return orders;
	}

	@Test
	public void myOrdersFilterOnStatusAndDatesAndAnEmptyRangeClearsTheList() {
		// Status 1 with the March 2026 range leaves one order.
		MyorderActivity orders = myOrders(1, "1/3/2026", "31/3/2026");
		AdapterView<?> list = orders.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("05/03/2026 10:15", text(list.getAdapter().getView(0, null, list), R.id.orderdate));
		((EditText) orders.findViewById(R.id.editText1)).setText("1/1/2020");
		((EditText) orders.findViewById(R.id.editText2)).setText("31/12/2020");
		// A range with no orders shows "No data found" and sets the adapter of the same list view
		// to null.
		orders.findViewById(R.id.button1).performClick();
		settle();
		assertEquals("No data found", ShadowToast.getTextOfLatestToast());
		assertNull(list.getAdapter());
	}

	@Test
	public void anUndeliveredItemsQuantityIsEditedAndADeliveredOneOffersNoEdit() {
		MyorderActivity orders = myOrders(1, "1/11/2026", "30/11/2026");
		AdapterView<?> list = orders.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		// On status 1 rows the edit button and the quantity field are gone, and the delivery date
		// shows instead.
		assertEquals(View.GONE, row.findViewById(R.id.buttonDDate).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.editTextQty).getVisibility());
		assertEquals("2026-11-14", text(row, R.id.delivery_date));

		// Status 0 over the same range gives a row whose quantity can be edited.
		orders = myOrders(0, "1/11/2026", "30/11/2026");
		list = orders.findViewById(R.id.list);
		row = list.getAdapter().getView(0, null, list);
		((EditText) row.findViewById(R.id.editTextQty)).setText("7");
		// buttonDDate sends the edit; settle runs it before the alert is read.
		row.findViewById(R.id.buttonDDate).performClick();
		settle();
		assertEquals("Item edited successfully.", alertMessage());
		// Reloads the orders directly on the test thread over the same range, so the check reads
		// the quantity the server now holds.
		RestCallManager.getInstance().downloadOrder("1", "1/11/2026", "30/11/2026", "1");
		assertEquals("7", DataStore.getInstance().getOrder().get(0).quantity);
	}
}
