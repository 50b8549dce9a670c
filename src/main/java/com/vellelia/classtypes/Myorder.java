package com.vellelia.classtypes;

/**
 * One item of one of the dealer's orders. id is unique per row; orderdate is dd/MM/yyyy-HH:mm and
 * delivery_date stays "0000-00-00" until the item is delivered.
 */
public class Myorder {

public String getId() {
	return id;
}

public String id, orderid, orderdate, item_orderid, itemid, item_name, quantity, delivery_date;

}
