/*
 * Holds one segment record as public string fields with getters and setters, built empty and
 * filled afterwards.
 */
package com.vellelia.classtypes;

public class Segment {

	public Segment()
	{

	}

public String getId() {
	return id;
}

public void setId(String id) {
	this.id = id;
}

public String getSegment_id() {
	return segment_id;
}

public void setSegment_id(String segment_id) {
	this.segment_id = segment_id;
}

public String getSegment_name() {
	return segment_name;
}

public void setSegment_name(String segment_name) {
	this.segment_name = segment_name;
}

public String getSegment_image() {
	return segment_image;
}

public void setSegment_image(String segment_image) {
	this.segment_image = segment_image;
}


/**
 * DataStore keys segments by this id, not by segment_id.
 */
public String id;
public String segment_id;
/**
 * Must be non-null before DataStore sorts segments, because it is compared by name.
 */
public String segment_name;
public String segment_image;



}
