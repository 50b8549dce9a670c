package com.vellelia.classtypes;

/**
 * A city as the server sends it. DataStore keys cities by city_id.
 */
public class City {

public String getCity_id() {
	return city_id;
}

public String city_id;

}
