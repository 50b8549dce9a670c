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

/**
 * Process-wide cache with one HashMap per kind. Each add method clears that map and refills it, so
 * it replaces the whole set for that kind.
 */
public class DataStore {


	private HashMap<String, Segment> m_SegmentMap= new HashMap<>();

	Map<String, Segment> SortedSegmentAsc = new LinkedHashMap<String, Segment>();
	public static boolean DESC = false;
	public static boolean ASC = false;




	/**
	 * Entries sharing an id keep only the last one. The sorted view is rebuilt every time, so a
	 * null or empty list empties it.
	 */
	public void addFundraiser(List<Segment> lstFund)
	{

		m_SegmentMap.clear();
		if(lstFund != null && lstFund.size() > 0 )
		{
			for (Segment fund : lstFund
					) {
				m_SegmentMap.put(fund.getId(),fund);
			}
		}
		SortedSegmentAsc= sortByComparator2(m_SegmentMap, DataStore.ASC);
	}


	/**
	 * Returns a new list in segment-name order. Changing the list does not change the store,
	 * though the Segment objects are shared.
	 */
	public List <Segment> getSegment()
	{
		List <Segment> lstFund = new ArrayList<Segment>();
		lstFund.addAll(SortedSegmentAsc.values());
		return lstFund;
	}




	private HashMap<String, Batterytype> m_BatterytypeMap= new HashMap<>();
	Map<String, Batterytype> SortedBatterytypeAsc = new LinkedHashMap<String, Batterytype>();
	public void addBatterytype(List<Batterytype> lstBusinessLocation)
	{

		m_BatterytypeMap.clear();
		if(lstBusinessLocation != null && lstBusinessLocation.size() > 0 )
		{
			for (Batterytype business_location : lstBusinessLocation
					) {
				m_BatterytypeMap.put(business_location.getId(),business_location);
			}
		}
		SortedBatterytypeAsc= sortByComparator3(m_BatterytypeMap, DataStore.ASC);
	}

	public List <Batterytype> getBatterytype()
	{
		List <Batterytype> lstBusinessLocation = new ArrayList<Batterytype>();

		lstBusinessLocation.addAll(SortedBatterytypeAsc.values());
		return lstBusinessLocation;
	}

	/**
	 * Returns null when no battery type has this id.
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
	 * Brands are keyed by getBrand_id and no sorted view is kept, so getBrand returns them in
	 * HashMap order, which has no fixed sequence.
	 */
	public void addBrand(List<Brand> lstBusinessLocation)
	{

		m_BrandMap.clear();
		if(lstBusinessLocation != null && lstBusinessLocation.size() > 0 )
		{
			for (Brand business_location : lstBusinessLocation
					) {
				m_BrandMap.put(business_location.getBrand_id(),business_location);
			}
		}
	}




	public List <Brand> getBrand()
	{
		List <Brand> lstBusinessLocation = new ArrayList<Brand>();

		lstBusinessLocation.addAll(m_BrandMap.values());
		return lstBusinessLocation;
	}

	private HashMap<String, Product> m_ProductMap= new HashMap<>();


	Map<String, Product> SortedProductAsc = new LinkedHashMap<String, Product>();
	public void addProduct(List<Product> lstBusinessLocation)
	{

		m_ProductMap.clear();
		if(lstBusinessLocation != null && lstBusinessLocation.size() > 0 )
		{
			for (Product business_location : lstBusinessLocation
					) {
				m_ProductMap.put(business_location.getId(),business_location);
			}
		}
		SortedProductAsc= sortByComparator1(m_ProductMap, DataStore.ASC);
	}



	public List <Product> getProduct()
	{
		List <Product> lstBusinessLocation = new ArrayList<Product>();

		lstBusinessLocation.addAll(SortedProductAsc.values());
		return lstBusinessLocation;
	}

	/**
	 * Returns null when no product has this id.
	 */
	public Product GetProductdetails (String id){
		Product product = null;
		if (m_ProductMap.containsKey(id)) {
			product = m_ProductMap.get(id);
		}
		return product;
	}

	private HashMap<String, Login> m_LoginMap= new HashMap<>();
	public void addLogin(List<Login> loginDetails)
	{

		m_LoginMap.clear();
		if(loginDetails != null && loginDetails.size() > 0 )
		{
			for (Login business_location : loginDetails
					) {
				m_LoginMap.put(business_location.getId(),business_location);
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
	Map<String, Myorder> sortedMapDesc;
	/**
	 * Like the other sorted add methods, this one rebuilds the sorted view even for a null or empty
	 * list, so getOrder then returns an empty list.
	 */
	public void addOrder(List<Myorder> lstBusinessLocation)
	{

		m_MyorderMap.clear();
		if(lstBusinessLocation != null && lstBusinessLocation.size() > 0 )
		{
			for (Myorder business_location : lstBusinessLocation
					) {
				m_MyorderMap.put(business_location.getId(),business_location);
			}

		}
		sortedMapDesc = sortByComparator(m_MyorderMap, DataStore.DESC);
	}


	public List <Myorder> getOrder()
	{
		List <Myorder> lstBusinessLocation = new ArrayList<Myorder>();
		lstBusinessLocation.addAll(sortedMapDesc.values());
		return lstBusinessLocation;
	}


	private HashMap<String, City> m_CityMap= new HashMap<>();
	public void addCity(List<City> cityDetails)
	{

		m_CityMap.clear();
		if(cityDetails != null && cityDetails.size() > 0 )
		{
			for (City business_location : cityDetails
					) {
				m_CityMap.put(business_location.getCity_id(),business_location);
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
	 * Creates the instance on first call. The method is synchronized so two threads cannot each
	 * build one.
	 */
	public static synchronized DataStore getInstance() {
		if (instance == null) {
			instance = new DataStore();
		}
		return instance;
	}


	private static Map<String, Myorder> sortByComparator(Map<String, Myorder> unsortMap, boolean order)
	{

		List<Map.Entry<String, Myorder>> list = new LinkedList<Map.Entry<String, Myorder>>(unsortMap.entrySet());


		// Sorting the list based on values, newest order date first
		//dd/mm/yyyy-hh:mm
		Collections.sort(list, new Comparator<Map.Entry<String, Myorder>>()
		{
			// The arguments are swapped, o2 first, so later order dates sort ahead of earlier
			// ones. Each orderdate must contain '-', '/' and ':' in that layout, otherwise
			// indexing the split parts throws ArrayIndexOutOfBoundsException.
			public int compare(Map.Entry<String, Myorder> o1,
							   Map.Entry<String, Myorder> o2)
			{

				String [] ab1=o2.getValue().orderdate.split("-");
				String [] ab2=o1.getValue().orderdate.split("-");

				String date123=ab1[0];
				String [] date12=date123.split("/");


				String time123=ab1[1];
				String [] time12=time123.split(":");

				// Rearranges dd/mm/yyyy-hh:mm into yyyymmddhhmm so plain string comparison follows
				// time order. This holds only when every part is zero-padded to a fixed width.
				String finaldat12=date12[2]+date12[1]+date12[0]+time12[0]+time12[1];


				String date1234=ab2[0];
				String [] date123456=date1234.split("/");


				String time12345=ab2[1];
				String [] time123456=time12345.split(":");

				String finaldat123456=date123456[2]+date123456[1]+date123456[0]+time123456[0]+time123456[1];



				return finaldat12.compareTo(finaldat123456);

			}


		});

		// Maintaining sorted order with the help of LinkedHashMap
		Map<String, Myorder> sortedMap = new LinkedHashMap<String, Myorder>();
		for (Map.Entry<String, Myorder> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}

		return sortedMap;
	}



	private static Map<String, Segment> sortByComparator2(Map<String, Segment> unsortMap, boolean order)
	{

		List<Map.Entry<String, Segment>> list = new LinkedList<Map.Entry<String, Segment>>(unsortMap.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<String, Segment>>()
		{
			public int compare(Map.Entry<String, Segment> o1,
							   Map.Entry<String, Segment> o2)
			{
				// Whitespace is removed and case ignored, so "Two Wheeler" and "twowheeler" tie.
				// Ties keep their HashMap order because Collections.sort is stable. A null
				// segment_name throws NullPointerException.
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



	private static Map<String, Batterytype> sortByComparator3(Map<String, Batterytype> unsortMap, boolean order)
	{

		List<Map.Entry<String, Batterytype>> list = new LinkedList<Map.Entry<String, Batterytype>>(unsortMap.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<String, Batterytype>>()
		{
			public int compare(Map.Entry<String, Batterytype> o1,
							   Map.Entry<String, Batterytype> o2)
			{
				// Battery types sort by group_name, with the same whitespace and case rules as
				// segments.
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




	private static Map<String, Product> sortByComparator1(Map<String, Product> unsortMap, boolean order)
	{

		List<Map.Entry<String, Product>> list = new LinkedList<Map.Entry<String, Product>>(unsortMap.entrySet());

		Collections.sort(list, new Comparator<Map.Entry<String, Product>>()
		{
			public int compare(Map.Entry<String, Product> o1,
							   Map.Entry<String, Product> o2)
			{
				// Capacity compares as text, so "100" sorts before "20". A null capacity throws
				// NullPointerException.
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
	 * Empties segments, battery types, brands and products only. Logins, orders and cities stay as
	 * they are.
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
