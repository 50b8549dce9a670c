/*
 * Checks the rules below the screens: how DataStore sorts each list and what it holds when empty
 * or cleared. It also checks that an empty answer and an unreachable server both make a download
 * return false and make its screen show "No Information Found". The last test covers how
 * KeyValueSpinnerAdapter maps city ids to positions. Downloads are called directly on
 * RestCallManager, which reads server.url on each call, so one test can point it at a closed port
 * and then put it back.
 */
package com.vellelia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.vellelia.classtypes.Batterytype;
import com.vellelia.classtypes.CityDetails;
import com.vellelia.classtypes.Myorder;
import com.vellelia.classtypes.Product;
import com.vellelia.classtypes.Segment;
import com.vellelia.datastore.DataStore;
import com.vellelia.webmethod.RestCallManager;

import java.lang.reflect.Constructor;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: DataStore's orders, failed downloads, the key-value spinner. */
public class RulesTest extends AppRun {

	@Test
	public void dataStoreOrdersEachKind() {
		DataStore store = DataStore.getInstance();
		List<Segment> segments = new ArrayList<Segment>();
		List<Batterytype> types = new ArrayList<Batterytype>();
		List<Product> products = new ArrayList<Product>();
		List<Myorder> orders = new ArrayList<Myorder>();
		String[] names = { "B", "a c", "ab" };
		String[] dates = { "05/03/2026-10:15", "12/11/2026-09:05", "20/10/2025-23:59", "12/11/2026-16:40" };
		for (int i = 0; i < 4; i++) {
			Segment segment = new Segment();
			segment.id = "" + i;
			segment.segment_name = names[i % 3];
			Batterytype type = new Batterytype();
			type.id = "" + i;
			type.group_name = names[i % 3];
			Product product = new Product();
			product.id = "" + i;
			product.capacity = new String[] { "35", "100", "65", "7" }[i];
			Myorder order = new Myorder();
			order.id = "" + i;
			order.orderdate = dates[i];
			segments.add(segment);
			types.add(type);
			products.add(product);
			orders.add(order);
		}
		// Segments and types drop the fourth item, keeping three distinct names; products and
		// orders keep all four.
		segments.remove(3);
		types.remove(3);
		store.addSegment(segments);
		store.addBatterytype(types);
		store.addProduct(products);
		store.addOrder(orders);

		List<String> got = new ArrayList<String>();
		for (Segment segment : store.getSegment()) got.add(segment.segment_name);
		for (Batterytype type : store.getBatterytype()) got.add(type.group_name);
		for (Product product : store.getProduct()) got.add(product.capacity);
		for (Myorder order : store.getOrder()) got.add(order.orderdate);
		// "ab" comes before "a c", though a space sorts before "b" in plain String order. "7"
		// comes last, so capacities compare as text: "100" < "35" < "65" < "7". Orders run newest
		// first: 16:40 before 09:05 on the same day, and the 2025 order last.
		assertEquals(Arrays.asList("ab", "a c", "B", "ab", "a c", "B", "100", "35", "65", "7",
				"12/11/2026-16:40", "12/11/2026-09:05", "05/03/2026-10:15", "20/10/2025-23:59"), got);
	}

	@Test
	public void dataStoreListsNothingBeforeAnyAddAfterAnEmptyAddAndAfterClearing() throws Exception {
		// Reflection builds a DataStore beside the singleton, to check that its lists are empty,
		// not null, before any add.
		Constructor<DataStore> create = DataStore.class.getDeclaredConstructor();
		create.setAccessible(true);
		DataStore fresh = create.newInstance();
		assertTrue(fresh.getSegment().isEmpty() && fresh.getBatterytype().isEmpty() && fresh.getProduct().isEmpty());

		DataStore store = DataStore.getInstance();
		// The downloads fill the singleton first, so the empty add and the clear below act on a
		// filled store.
		assertTrue(RestCallManager.getInstance().downloadSegment("1") && RestCallManager.getInstance().downloadBatterytype("1"));
		assertTrue(RestCallManager.getInstance().downloadProduct("1", "1"));
		// Adding an empty list leaves no products, so an add replaces what was there rather than
		// appending.
		store.addProduct(new ArrayList<Product>());
		assertTrue(store.getProduct().isEmpty());
		store.clearDataStore();
		assertTrue(store.getSegment().isEmpty() && store.getBatterytype().isEmpty());
	}

	@Test
	public void anEmptyAnswerIsAFailureAndSaysNoInformationFound() {
		// sid "99" gets an empty answer, which counts as a failure; the screen opened with it
		// shows the alert.
		assertFalse(RestCallManager.getInstance().downloadBatterytype("99"));
		launch(BatterytypeActivity.class, intent(BatterytypeActivity.class, "sid", "99", "type", "1"));
		assertEquals("No Information Found", alertMessage());
	}

	@Test
	public void aServerOutOfReachIsAFailureAndSaysNoInformationFound() throws Exception {
		String url = System.getProperty("server.url");
		// Port 0 asks the system for a free port; once the socket is closed nothing listens there,
		// so the connection is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("server.url", "http://127.0.0.1:" + closed.getLocalPort());
		try {
			assertFalse(RestCallManager.getInstance().downloadSegment("1"));
			launch(SegmentActivity.class, intent(SegmentActivity.class, "type", "1"));
			assertEquals("No Information Found", alertMessage());
		} finally {
			// Restored in finally so the later tests in this class still reach the stub.
			System.setProperty("server.url", url);
		}
	}

	@Test
	public void keyValueSpinnerFindsCitiesByIdAndShowsTheirNames() {
		KeyValueSpinnerAdapter adapter = new KeyValueSpinnerAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<CityDetails>(Arrays.asList(new CityDetails("7", "Pune"), new CityDetails("12", "Nagpur"))));
		// Ids are held as strings but looked up by int: 12 matches "12" at index 1, and an id not
		// in the list gives -1.
		assertEquals(1, adapter.getIndexByID(12));
		assertEquals(-1, adapter.getIndexByID(3));
		assertEquals("12", adapter.getSelectedcityIdFromIndex(1));
		// The drop-down row, built with no parent, shows the city's name.
		View row = adapter.getDropDownView(1, null, null);
		assertEquals("Nagpur", ((TextView) row.findViewById(R.id.spinner_item)).getText().toString());
		Spinner spinner = new Spinner(RuntimeEnvironment.getApplication());
		spinner.setAdapter(adapter);
		assertEquals(2, spinner.getCount());
	}
}
