package com.vellelia.classtypes;

/**
 * The logged-in dealer as the server returns it. Orders are sent and listed under this id.
 */
public class Login {

public String getId() {
	return id;
}

public String id;

}
