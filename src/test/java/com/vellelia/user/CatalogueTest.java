/*
 * Walks the catalogue screens against the stub data: dashboard categories, segments, battery
 * types, their details and brands, then products and a product's details. Each test launches one
 * screen with extras built by intent, settles its downloads and checks counts and texts. It then
 * taps and checks the extras that the next screen is started with, so the expected values pin both
 * the stub's data and the keys each screen passes on. The two details tests instead reach their
 * screen through next, from the screen before.
 */
package com.vellelia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The customer's way from the dashboard to a product, each screen filled from the stub. */
public class CatalogueTest extends AppRun {

	@Test
	public void dashboardListsTheCategoriesAndOpensOnesSegments() {
		// The dashboard takes no extras and is expected to list four categories from the stub.
		DashboardViewActivity dashboard = launch(DashboardViewActivity.class, null);
		AdapterView<?> grid = dashboard.findViewById(R.id.gridview);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("Inverter", grid.getAdapter().getItem(1));
		tap(grid, 1);
		// Tapping position 1, "Inverter", is expected to send type "2"; the assert reads the
		// started intent without launching that screen.
		assertEquals("2", shadowOf(dashboard).getNextStartedActivity().getStringExtra("type"));
	}

	@Test
	public void segmentsOfACategoryShowByNameWithImagesAndOpenTheirBatteryTypes() throws Exception {
		SegmentActivity segments = launch(SegmentActivity.class, intent(SegmentActivity.class, "type", "1"));
		assertEquals("Automotive", text(segments, R.id.pagetitle));
		AdapterView<?> grid = segments.findViewById(R.id.gridView1);
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Four Wheeler", text(cell, R.id.item_text));
		// The cell comes from getView and is never attached, so loaded waits on that detached
		// image view.
		assertTrue(loaded((ImageView) cell.findViewById(R.id.grid_item_image)));
		tap(grid, 1);
		Intent opened = shadowOf(segments).getNextStartedActivity();
		assertEquals(BatterytypeActivity.class.getName(), opened.getComponent().getClassName());
		// The segment at position 1 sends sid "1", and the category's type "1" is passed on
		// unchanged.
		assertEquals("1", opened.getStringExtra("sid"));
		assertEquals("1", opened.getStringExtra("type"));
	}

	/**
	 * Segment 1 of category 1, whose screen the next test expects to be titled "Four Wheeler".
	 */
	BatterytypeActivity batteryTypes() {
		return launch(BatterytypeActivity.class, intent(BatterytypeActivity.class, "sid", "1", "type", "1"));
	}

	@Test
	public void batteryTypesOfASegmentShowInAGrid() {
		BatterytypeActivity types = batteryTypes();
		assertEquals("Four Wheeler", text(types, R.id.pagetitle));
		AdapterView<?> grid = types.findViewById(R.id.gridView1);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Hybrid", text(grid.getAdapter().getView(0, null, grid), R.id.item_text));
	}

	BatterytypedetailsActivity details() {
		BatterytypeActivity types = batteryTypes();
		// Taps the second battery type, so the details shown are those of "Maintenance Free".
		tap((AdapterView<?>) types.findViewById(R.id.gridView1), 1);
		return next(types, BatterytypedetailsActivity.class);
	}

	@Test
	public void batteryTypeDetailsShowItsModelsAndOpenItsBrands() throws Exception {
		BatterytypedetailsActivity details = details();
		assertEquals("Maintenance Free", text(details, R.id.prodTitle));
		assertEquals("Sealed, no topping up; high cranking power", text(details, R.id.specDetail));
		assertTrue(loaded((ImageView) details.findViewById(R.id.imageView1)));
		AdapterView<?> models = details.findViewById(R.id.list);
		assertEquals(3, models.getAdapter().getCount());
		View row = models.getAdapter().getView(0, null, models);
		assertEquals("MF 100L 100Ah", text(row, R.id.model));
		// The weight column is expected with one decimal place, "24.0".
		assertEquals("24.0", text(row, R.id.weight));
		// The brand control is a plain clickable view, not a list row; it carries btypeid and sid
		// forward.
		details.findViewById(R.id.brand).performClick();
		Intent opened = shadowOf(details).getNextStartedActivity();
		assertEquals(BrandActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("btypeid"));
		assertEquals("1", opened.getStringExtra("sid"));
	}

	@Test
	public void brandsOfABatteryTypeOpenItsProducts() {
		BrandActivity brands = launch(BrandActivity.class, intent(BrandActivity.class, "btypeid", "1", "sid", "1"));
		assertEquals("Maintenance Free", text(brands, R.id.pagetitle));
		AdapterView<?> list = brands.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		tap(list, 0);
		Intent opened = shadowOf(brands).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("sid"));
		assertEquals("1", opened.getStringExtra("btypeid"));

		// Gone before its download ends, as on rotation: it shows nothing.
		ActivityController<BrandActivity> gone = Robolectric.buildActivity(BrandActivity.class,
				intent(BrandActivity.class, "btypeid", "99", "sid", "1")).setup();
		// The screen is destroyed while its download still waits in the paused executor; settle
		// runs that download afterwards.
		gone.pause().stop().destroy();
		settle();
		// The latest dialog is still the progress dialog, so the destroyed screen added no alert
		// once its download finished.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	ProductActivity products() {
		// Brand 1 of battery type 5 in segment 3, which the tests expect to be titled "Heavy
		// Duty".
		return launch(ProductActivity.class, intent(ProductActivity.class, "brand_id", "1", "btypeid", "5", "sid", "3"));
	}

	@Test
	public void productsListWithCapacity() {
		ProductActivity products = products();
		assertEquals("Heavy Duty", text(products, R.id.pagetitle));
		AdapterView<?> list = products.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("HD 130 130Ah", text(row, R.id.title));
		// The capacity is expected in the view whose id is artist, without its "Ah" unit.
		assertEquals("130", text(row, R.id.artist));
	}

	@Test
	public void productDetailsShowTheTappedProduct() throws Exception {
		ProductActivity products = products();
		tap((AdapterView<?>) products.findViewById(R.id.list), 1);
		// Tapping row 1 must open the second product, "HD 180 180Ah", through the intent the list
		// started.
		ProductdetailsActivity product = next(products, ProductdetailsActivity.class);
		assertEquals("HD 180 180Ah", text(product, R.id.pagetitle));
		assertEquals("HD 180", text(product, R.id.batteryModel));
		assertEquals("180", text(product, R.id.batteryCapacity));
		assertEquals("For trucks, buses and tractors.", text(product, R.id.desc1));
		assertTrue(loaded((ImageView) product.findViewById(R.id.imageView1)));
	}
}
