package com.vellelia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CatalogueTest extends AppRun {

	@Test
	public void dashboardListsCategoriesAndOpensSegments() {
		DashboardViewActivity dashboard = launch(DashboardViewActivity.class, null);
		GridView grid = dashboard.findViewById(R.id.gridview);
		assertEquals(4, grid.getAdapter().getCount());
		tap(grid, 1);
		SegmentActivity segments = next(dashboard, SegmentActivity.class);
		assertEquals("Inverter", ((TextView) segments.findViewById(R.id.pagetitle)).getText().toString());
		GridView cells = segments.findViewById(R.id.gridView1);
		assertEquals(2, cells.getAdapter().getCount());
	}
}
