/*
 * Mutable holder for one place record. Every field is a String with a plain getter and setter that
 * store values as given with no checks, and each starts null.
 */
package com.melrotix.dataobject;

public class FeatureDataobject {
	private String Place_Id;
	private String Place_Title;
	private String Place_Img;
	private String Timings;
	/**
	 * Kept as text, so a caller that needs a number must parse it and handle null or malformed
	 * values.
	 */
	private String Rating;
	private String Service_Type;
	/**
	 * Stored exactly as passed, with no format check or normalising.
	 */
	private String Phone_No;
	private String Services;

	public String getPlace_Id() {
		return Place_Id;
	}

	public void setPlace_Id(String place_Id) {
		Place_Id = place_Id;
	}

	public String getPlace_Title() {
		return Place_Title;
	}

	public void setPlace_Title(String place_Title) {
		Place_Title = place_Title;
	}

	public String getPlace_Img() {
		return Place_Img;
	}

	public void setPlace_Img(String place_Img) {
		Place_Img = place_Img;
	}

	public String getTimings() {
		return Timings;
	}

	public void setTimings(String timings) {
		Timings = timings;
	}

	public String getRating() {
		return Rating;
	}

	public void setRating(String rating) {
		Rating = rating;
	}

	public String getService_Type() {
		return Service_Type;
	}

	public void setService_Type(String service_Type) {
		Service_Type = service_Type;
	}

	public String getPhone_No() {
		return Phone_No;
	}

	public void setPhone_No(String phone_No) {
		Phone_No = phone_No;
	}

	public String getServices() {
		return Services;
	}

	public void setServices(String services) {
		Services = services;
	}

}
