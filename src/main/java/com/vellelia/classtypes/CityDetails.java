/*
 * Holds a city's ID and name as two package-visible strings, which the constructor sets and
 * setters can later replace.
 */
package com.vellelia.classtypes;

public class CityDetails {
	
	String ID;
	String CityName;
	
	public CityDetails( String ID,String CityName)
	{
		this.ID=ID;
		this.CityName=CityName;
	}
	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		this.CityName = cityName;
	}

	public String getID() {
		return ID;
	}



	public void setID(String iD) {
		this.ID = iD;
	}


	
	

}
