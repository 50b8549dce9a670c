package com.vellelia.classtypes;

/**
 * One battery type of a segment. DataStore keys battery types by id and orders them by group_name.
 */
public class Batterytype {

public String getId() {
	return id;
}

public String getGroupname() {
	return group_name;
}

public String getFeatures() {
	return features;
}

public String getDescriptions() {
	return descriptions;
}

public String getGroup_image() {
	return group_image;
}

public String id, group_name, segment_name, group_image, features, descriptions;

}
