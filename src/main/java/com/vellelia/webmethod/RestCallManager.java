package com.vellelia.webmethod;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vellelia.classtypes.Batterytype;
import com.vellelia.classtypes.Brand;
import com.vellelia.classtypes.Login;
import com.vellelia.classtypes.Myorder;
import com.vellelia.classtypes.Product;
import com.vellelia.classtypes.Segment;
import com.vellelia.datastore.DataStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One method per call to the server. A download stores what it gets in DataStore and returns true
 * only when the server sent at least one row; an edit, a login or an order returns true only when
 * the server takes it. A server that can't be reached gives false. The server's base URL is the
 * system property server.url.
 */
public class RestCallManager {

	private static RestCallManager instance;
	private final Gson gson = new Gson();

	private RestCallManager() {
		//singleton constructor
	}

	public static synchronized RestCallManager getInstance() {
		if (instance == null) {
			instance = new RestCallManager();
		}
		return instance;
	}

	public boolean downloadSegment(String type) {
		List<Segment> lstSegment = rows(call("GET", "segments?type=" + encode(type), null), Segment[].class);
		if (lstSegment == null) {
			return false;
		}
		DataStore.getInstance().addSegment(lstSegment);
		return true;
	}

	public boolean downloadBatterytype(String sid) {
		List<Batterytype> lstBatterytype = rows(call("GET", "batterytypes?sid=" + encode(sid), null), Batterytype[].class);
		if (lstBatterytype == null) {
			return false;
		}
		DataStore.getInstance().addBatterytype(lstBatterytype);
		return true;
	}

	public boolean downloadBrand(String btypeid) {
		List<Brand> lstBrand = rows(call("GET", "brands?btypeid=" + encode(btypeid), null), Brand[].class);
		if (lstBrand == null) {
			return false;
		}
		DataStore.getInstance().addBrand(lstBrand);
		return true;
	}

	public boolean downloadProduct(String sid, String btypeid) {
		return storeProducts(call("GET", "products?sid=" + encode(sid) + "&btypeid=" + encode(btypeid), null));
	}

	public boolean searchProduct(String cat_type, String segment_id, String batterytype_id) {
		return storeProducts(call("GET", "products?cat_type=" + encode(cat_type) + "&sid=" + encode(segment_id)
				+ "&btypeid=" + encode(batterytype_id), null));
	}

	private boolean storeProducts(String answer) {
		List<Product> lstProduct = rows(answer, Product[].class);
		if (lstProduct == null) {
			return false;
		}
		DataStore.getInstance().addProduct(lstProduct);
		return true;
	}

	/**
	 * The server answers a dealer whose password matches with that dealer, and refuses any other.
	 */
	public boolean login(String username, String password) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("username", username);
		body.put("password", password);
		List<Login> lstLogin = rows(call("POST", "login", body), Login[].class);
		if (lstLogin == null) {
			return false;
		}
		DataStore.getInstance().addLogin(lstLogin);
		return true;
	}

	/**
	 * Dates are d/M/yyyy and either may be blank; status 1 is undelivered, 2 delivered, any other
	 * all.
	 */
	public boolean downloadOrder(String dealer_id, String fromdate, String todate, String status) {
		List<Myorder> lstOrder = rows(call("GET", "orders?dealer_id=" + encode(dealer_id) + "&from=" + encode(fromdate)
				+ "&to=" + encode(todate) + "&status=" + encode(status), null), Myorder[].class);
		if (lstOrder == null) {
			return false;
		}
		DataStore.getInstance().addOrder(lstOrder);
		return true;
	}

	public boolean editOrderitem(String item_orderid, String itemid, String quantity) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("item_orderid", item_orderid);
		body.put("itemid", itemid);
		body.put("quantity", quantity);
		return call("POST", "orders/edit", body) != null;
	}

	/**
	 * quantities maps each product id in the cart to its quantity.
	 */
	public boolean placeOrder(String dealer_id, Map<String, String> quantities) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("dealer_id", dealer_id);
		body.put("items", quantities);
		return call("POST", "orders", body) != null;
	}

	/**
	 * Returns the rows of a JSON array answer, or null when there is no answer or no row.
	 */
	private <T> List<T> rows(String answer, Class<T[]> type) {
		if (answer == null) {
			return null;
		}
		try {
			T[] rows = gson.fromJson(answer, type);
			return rows == null || rows.length == 0 ? null : new ArrayList<T>(Arrays.asList(rows));
		} catch (JsonParseException e) {
			return null;
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sends body, if any, as JSON and returns the answer's text, or null unless the server answered
	 * 200.
	 */
	private String call(String method, String path, Object body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("server.url") + "/" + path)
					.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
			StringBuilder answer = new StringBuilder();
			for (String line; (line = reader.readLine()) != null; ) {
				answer.append(line).append('\n');
			}
			reader.close();
			return answer.toString();
		} catch (IOException e) {
			return null;
		}
	}
}
