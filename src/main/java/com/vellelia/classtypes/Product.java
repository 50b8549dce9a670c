/*
 * Holds one catalogue item as a flat set of public string fields, each also reachable through a
 * getter and setter pair. There is no constructor, so every field starts null until a setter or
 * direct assignment fills it. Numeric-looking values such as weight, capacity and the three
 * dimensions are kept as text, exactly as supplied. DataStore keys products by id and orders its
 * product list by capacity.
 */
package com.vellelia.classtypes;

public class Product {


/**
 * DataStore uses this as the map key, so two products with the same id collapse into the last one
 * added.
 */
public String id;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getItem_name() {
	return item_name;
}
public void setItem_name(String item_name) {
	this.item_name = item_name;
}
public String getModel() {
	return model;
}
public void setModel(String model) {
	this.model = model;
}
public String getItem_image() {
	return item_image;
}
public void setItem_image(String item_image) {
	this.item_image = item_image;
}
public String getSpecification() {
	return specification;
}
public void setSpecification(String specification) {
	this.specification = specification;
}
public String getItem_description() {
	return item_description;
}
public void setItem_description(String item_description) {
	this.item_description = item_description;
}
public String getBattery_type() {
	return battery_type;
}
public void setBattery_type(String battery_type) {
	this.battery_type = battery_type;
}
/**
 * DataStore compares capacity as text, ignoring case, so "12Ah" sorts before "9Ah" because '1'
 * comes before '9'. A null capacity makes that sort throw a NullPointerException.
 */
public String getcapacity() {
	return capacity;
}
public void setcapacity(String capacity) {
	this.capacity = capacity;
}

public String getCat_name() {
	return cat_name;
}
public void setCat_name(String cat_name) {
	this.cat_name = cat_name;
}
public String getSegment_name() {
	return segment_name;
}
public void setSegment_name(String segment_name) {
	this.segment_name = segment_name;
}
public String getGroup_name() {
	return group_name;
}
public void setGroup_name(String group_name) {
	this.group_name = group_name;
}
public String getWeight() {
	return weight;
}
public void setWeight(String weight) {
	this.weight = weight;
}
public String getDimension_l() {
	return dimension_l;
}
public void setDimension_l(String dimension_l) {
	this.dimension_l = dimension_l;
}
public String getDimension_b() {
	return dimension_b;
}
public void setDimension_b(String dimension_b) {
	this.dimension_b = dimension_b;
}
public String getDimension_h() {
	return dimension_h;
}
public void setDimension_h(String dimension_h) {
	this.dimension_h = dimension_h;
}
/**
 * All fields are declared together here, after their accessors, and the class creates none of them
 * itself.
 */
public String item_name, model, item_image, specification,item_description, battery_type,capacity,cat_name,segment_name,group_name,weight,dimension_l,dimension_b,dimension_h;



}
