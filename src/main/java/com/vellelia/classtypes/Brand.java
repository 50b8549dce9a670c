package com.vellelia.classtypes;

/**
 * One brand of a battery type. group_name is the battery type's name; DataStore keys brands by
 * brand_id.
 */
public class Brand {

public String getBrand_id() {
	return brand_id;
}

public String brand_id, brand_name, brand_image, group_name;

}
