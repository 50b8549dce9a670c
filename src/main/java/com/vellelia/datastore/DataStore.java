/*
 * Keeps one shared in-memory copy of segments, battery types, brands, products, logins, orders and
 * cities. Each add method empties its id-keyed HashMap and refills it from the given list. For
 * segments, battery types, products and orders it also rebuilds a LinkedHashMap view through a
 * static sort helper. The get methods copy either that sorted view or, for brands, logins and
 * cities, the raw map values into a new list. The details lookups read the unsorted maps by id,
 * and callers reach the single instance through getInstance.
 */
package com.vellelia.datastore;

import com.vellelia.classtypes.Batterytype;
import com.vellelia.classtypes.Brand;
import com.vellelia.classtypes.City;
import com.vellelia.classtypes.Login;
import com.vellelia.classtypes.Myorder;
import com.vellelia.classtypes.Product;
import com.vellelia.classtypes.Segment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataStore {


	/**
	 * Segments by id, in hash order; the sorted view below is what getSegment returns.
	 */
	private HashMap<String, Segment> m_SegmentMap= new HashMap<>();

	/**
	 * Replaced, not updated, by each addSegment call, so it always reflects the most recent list.
	 */
	Map<String, Segment> SortedSegmentAsc = new LinkedHashMap<String, Segment>();
	public static boolean DESC = false;
	public static boolean ASC = false;




	/**
	 * Entries sharing an id keep only the last one. The sorted view is rebuilt every time, so a
	 * null or empty list empties it.
	 */
	public void addSegment(List<Segment> lstSegment)
	{

		m_SegmentMap.clear();
		if(lstSegment != null && lstSegment.size() > 0 )
		{
			for (Segment segment : lstSegment
					) {
				m_SegmentMap.put(segment.getId(),segment);
			}
		}
		SortedSegmentAsc= sortSegmentsByName(m_SegmentMap, DataStore.ASC);
	}


	public List <Segment> getSegment()
	{
		// A fresh list is returned on each call, so callers can reorder or trim it without
		// touching the store, though its elements are the stored objects.
		List <Segment> lstSegment = new ArrayList<Segment>();
		lstSegment.addAll(SortedSegmentAsc.values());
		return lstSegment;
	}




	private HashMap<String, Batterytype> m_BatterytypeMap= new HashMap<>();
	Map<String, Batterytype> SortedBatterytypeAsc = new LinkedHashMap<String, Batterytype>();
	public void addBatterytype(List<Batterytype> lstBatterytype)
	{

		m_BatterytypeMap.clear();
		if(lstBatterytype != null && lstBatterytype.size() > 0 )
		{
			for (Batterytype batterytype : lstBatterytype
					) {
				m_BatterytypeMap.put(batterytype.getId(),batterytype);
			}
		}
		// Orders battery types by group_name, ignoring case and whitespace.
		SortedBatterytypeAsc= sortBatterytypesByGroupName(m_BatterytypeMap, DataStore.ASC);
	}

	public List <Batterytype> getBatterytype()
	{
		List <Batterytype> lstBatterytype = new ArrayList<Batterytype>();

		lstBatterytype.addAll(SortedBatterytypeAsc.values());
		return lstBatterytype;
	}

	/**
	 * Returns null when the id is unknown; the lookup uses the hash map, not the sorted view.
	 */
	public Batterytype GetBatterytypedetails (String id){
		Batterytype batterytype = null;
		if (m_BatterytypeMap.containsKey(id)) {
			batterytype = m_BatterytypeMap.get(id);
		}
		return batterytype;
	}


	private HashMap<String, Brand> m_BrandMap= new HashMap<>();


	/**
	 * Brands are keyed by brand_id and get no sorted view, so getBrand returns them in hash order.
	 */
	public void addBrand(List<Brand> lstBrand)
	{

		m_BrandMap.clear();
		if(lstBrand != null && lstBrand.size() > 0 )
		{
			for (Brand brand : lstBrand
					) {
				m_BrandMap.put(brand.getBrand_id(),brand);
			}
		}
	}




	public List <Brand> getBrand()
	{
		List <Brand> lstBrand = new ArrayList<Brand>();

		lstBrand.addAll(m_BrandMap.values());
		return lstBrand;
	}

	private HashMap<String, Product> m_ProductMap= new HashMap<>();


	Map<String, Product> SortedProductAsc = new LinkedHashMap<String, Product>();
	/**
	 * Later products with a repeated id replace earlier ones before the capacity sort runs.
	 */
	public void addProduct(List<Product> lstProduct)
	{

		m_ProductMap.clear();
		if(lstProduct != null && lstProduct.size() > 0 )
		{
			for (Product product : lstProduct
					) {
				m_ProductMap.put(product.getId(),product);
			}
		}
		SortedProductAsc= sortProductsByCapacity(m_ProductMap, DataStore.ASC);
	}



	public List <Product> getProduct()
	{
		List <Product> lstProduct = new ArrayList<Product>();

		lstProduct.addAll(SortedProductAsc.values());
		return lstProduct;
	}

	public Product GetProductdetails (String id){
		Product product = null;
		if (m_ProductMap.containsKey(id)) {
			product = m_ProductMap.get(id);
		}
		return product;
	}

	private HashMap<String, Login> m_LoginMap= new HashMap<>();
	/**
	 * Logins are keyed by id and are not sorted, so getLogin order follows the hash map.
	 */
	public void addLogin(List<Login> loginDetails)
	{

		m_LoginMap.clear();
		if(loginDetails != null && loginDetails.size() > 0 )
		{
			for (Login login : loginDetails
					) {
				m_LoginMap.put(login.getId(),login);
			}
		}
	}

	public List <Login> getLogin()
	{
		List <Login> loginDetails = new ArrayList<Login>();

		loginDetails.addAll(m_LoginMap.values());
		return loginDetails;
	}

	private HashMap<String, Myorder> m_MyorderMap= new HashMap<>();
	/**
	 * Stays null until the first addOrder call, so getOrder must not run before addOrder.
	 */
	Map<String, Myorder> sortedMapDesc;
	/**
	 * Like the other sorted add methods, this one rebuilds the sorted view even for a null or empty
	 * list, so getOrder then returns an empty list.
	 */
	public void addOrder(List<Myorder> lstOrder)
	{

		m_MyorderMap.clear();
		if(lstOrder != null && lstOrder.size() > 0 )
		{
			for (Myorder order : lstOrder
					) {
				m_MyorderMap.put(order.getId(),order);
			}

		}
		sortedMapDesc = sortOrdersByDate(m_MyorderMap, DataStore.DESC);
	}


	public List <Myorder> getOrder()
	{
		List <Myorder> lstOrder = new ArrayList<Myorder>();
		lstOrder.addAll(sortedMapDesc.values());
		return lstOrder;
	}


	private HashMap<String, City> m_CityMap= new HashMap<>();
	/**
	 * Cities are keyed by city_id; getCity returns them in hash order.
	 */
	public void addCity(List<City> cityDetails)
	{

		m_CityMap.clear();
		if(cityDetails != null && cityDetails.size() > 0 )
		{
			for (City city : cityDetails
					) {
				m_CityMap.put(city.getCity_id(),city);
			}

		}
	}


	public List <City> getCity()
	{
		List <City> cityDetails = new ArrayList<City>();
		cityDetails.addAll(m_CityMap.values());
		return cityDetails;
	}

	private static DataStore instance;
	private DataStore() {
		//singleton constructor
	}

	/**
	 * Creates the single instance lazily on first call; the synchronized keyword keeps two first
	 * calls from making two instances.
	 */
	public static synchronized DataStore getInstance() {
		if (instance == null) {
			instance = new DataStore();
		}
		return instance;
	}


	/**
	 * Builds a sortable key from each orderdate in the form dd/mm/yyyy-hh:mm by reordering it to
	 * year, month, day, hour, minute. A value without a '-' or with too few '/' or ':' parts
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, Myorder> sortOrdersByDate(Map<String, Myorder> unsortMap, boolean order)
	{

		List<Map.Entry<String, Myorder>> list = new LinkedList<Map.Entry<String, Myorder>>(unsortMap.entrySet());


		// Sorting the list based on values, newest order date first
		//dd/mm/yyyy-hh:mm
		Collections.sort(list, new Comparator<Map.Entry<String, Myorder>>()
		{
			public int compare(Map.Entry<String, Myorder> o1,
							   Map.Entry<String, Myorder> o2)
			{

				// The second entry is parsed first because comparing its key to the first one's
				// puts newer orders ahead.
				String [] dateTime2=o2.getValue().orderdate.split("-");
				String [] dateTime1=o1.getValue().orderdate.split("-");

				String [] date2=dateTime2[0].split("/");


				String [] time2=dateTime2[1].split(":");

				String sortKey2=date2[2]+date2[1]+date2[0]+time2[0]+time2[1];


				String [] date1=dateTime1[0].split("/");


				String [] time1=dateTime1[1].split(":");

				String sortKey1=date1[2]+date1[1]+date1[0]+time1[0]+time1[1];



				// Text comparison matches time order only when every part has a fixed width; an
				// hour of "9" would sort after "10".
				return sortKey2.compareTo(sortKey1);

			}


		});

		// Maintaining sorted order with the help of LinkedHashMap
		Map<String, Myorder> sortedMap = new LinkedHashMap<String, Myorder>();
		// Re-inserting into a LinkedHashMap keeps the sorted order for later reads through
		// values().
		for (Map.Entry<String, Myorder> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}

		return sortedMap;
	}



	private static Map<String, Segment> sortSegmentsByName(Map<String, Segment> unsortMap, boolean order)
	{

		List<Map.Entry<String, Segment>> list = new LinkedList<Map.Entry<String, Segment>>(unsortMap.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<String, Segment>>()
		{
			public int compare(Map.Entry<String, Segment> o1,
							   Map.Entry<String, Segment> o2)
			{
				// Whitespace is stripped before the case-insensitive compare, so "Two Wheeler" and
				// "twowheeler" tie. Collections.sort is stable, so tied entries keep their
				// hash-map order. A null segment_name throws.
				return (o1.getValue().segment_name.replaceAll("\\s+","")).compareToIgnoreCase(o2.getValue().segment_name.replaceAll("\\s+",""));
			}
		});

		// Maintaining sorted order with the help of LinkedHashMap
		Map<String, Segment> sortedMap = new LinkedHashMap<String, Segment>();
		for (Map.Entry<String, Segment> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;
	}



	private static Map<String, Batterytype> sortBatterytypesByGroupName(Map<String, Batterytype> unsortMap, boolean order)
	{

		List<Map.Entry<String, Batterytype>> list = new LinkedList<Map.Entry<String, Batterytype>>(unsortMap.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<String, Batterytype>>()
		{
			public int compare(Map.Entry<String, Batterytype> o1,
							   Map.Entry<String, Batterytype> o2)
			{
				// Uses the same whitespace-stripped, case-insensitive rule as segments, applied to
				// group_name; a null group_name throws.
				return (o1.getValue().group_name.replaceAll("\\s+","")).compareToIgnoreCase(o2.getValue().group_name.replaceAll("\\s+",""));
			}
		});

		// Maintaining sorted order with the help of LinkedHashMap
		Map<String, Batterytype> sortedMap = new LinkedHashMap<String, Batterytype>();
		for (Map.Entry<String, Batterytype> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;
	}




	private static Map<String, Product> sortProductsByCapacity(Map<String, Product> unsortMap, boolean order)
	{

		List<Map.Entry<String, Product>> list = new LinkedList<Map.Entry<String, Product>>(unsortMap.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<String, Product>>()
		{
			public int compare(Map.Entry<String, Product> o1,
							   Map.Entry<String, Product> o2)
			{
				// Compares capacity as plain text rather than as a number, so "100" sorts before
				// "20".
				return (o1.getValue().capacity).compareToIgnoreCase(o2.getValue().capacity);
			}
		});

		// Maintaining sorted order with the help of LinkedHashMap
		Map<String, Product> sortedMap = new LinkedHashMap<String, Product>();
		for (Map.Entry<String, Product> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;
	}










	/**
	 * Empties the segment, battery type, brand and product maps and their sorted views, and leaves
	 * login, order and city data in place.
	 */
	public void clearDataStore()
	{
		m_SegmentMap.clear();
		m_BatterytypeMap.clear();
		m_BrandMap.clear();
		m_ProductMap.clear();
		SortedSegmentAsc.clear();
		SortedBatterytypeAsc.clear();
		SortedProductAsc.clear();
	}






}
