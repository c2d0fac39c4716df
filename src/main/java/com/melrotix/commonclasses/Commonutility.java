/*
 * Holds app-wide state in static fields: the service URLs, the currently chosen city, category and
 * subcategory IDs and names, parsed JSON sections of a detail or guide response, and shared lists
 * of cities, categories and posts. Any class can set a value and any later reader sees it, because
 * every field is static and the setters only assign references. Nothing is written to storage, so
 * the values last only as long as the process. Reads and writes are not synchronized.
 */
package com.melrotix.commonclasses;

import com.melrotix.dataobject.CategoryDataObject;
import com.melrotix.dataobject.FeatureDataobject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Commonutility {
	
	/**
	 * Entries ending in "=" are prefixes, and callers append an ID. For example, Url_Posts + "12"
	 * builds the posts query for city 12. The four content page entries are used unchanged by the
	 * content activities.
	 */
	public static String 
			City_Url="http://www.towntrail.example/app/city.php",
			SMS_Url="http://www.towntrail.example/app/sms.php",
			Category_Url="http://www.towntrail.example/app/category.php",
			Url_Posts="http://www.towntrail.example/app/posts.php?cityid=",
			Url_Subcategories="http://www.towntrail.example/app/subcategory.php?categoryid=",
			Url_NestSubcategories="http://www.towntrail.example/app/nestsubcategory.php?subcategoryid=",
			Place_Detail="http://www.towntrail.example/app/post.php?postid=",
			City_Guide="http://www.towntrail.example/app/cityguide.php?cityid=",
			
			URL_PRIAVCY="http://www.towntrail.example/app/content.php?page=privacy-policy",
			URL_TERMS="http://www.towntrail.example/app/content.php?page=terms-conditions",
			URL_DISCLAIMER="http://www.towntrail.example/app/content.php?page=disclaimer",
			URL_ADBOUT="http://www.towntrail.example/app/content.php?page=about";
	
	/**
	 * Starts as "" rather than null, so getCity_Name returns an empty string before any setter
	 * call.
	 */
	private static String City_Name="";
	/**
	 * A public list created once and shared by every caller. Code elsewhere changes it in place
	 * rather than replacing it.
	 */
	public static ArrayList<FeatureDataobject> arr_clickfeatureDataobject = new ArrayList<FeatureDataobject>();
	/**
	 * All IDs default to "". previous_City_ID is stored separately from City_ID, and setting one
	 * never changes the other.
	 */
	private static String 
			City_ID="",
			Cat_ID="",
			Sub_Cat_ID="",
			Nest_Sub_Cat_ID="",
			previous_City_ID="";

	
	
	/**
	 * Subcategory and nested subcategory names also default to "" until set.
	 */
	private static String Sub_CatName="";
	private static String NestSub_CatName="";

	
	public static String getCity_Name() {
		return City_Name;
	}
	public static void setCity_Name(String city_Name) {
		City_Name = city_Name;
	}
	public static String getCity_ID() {
		return City_ID;
	}
	public static void setCity_ID(String city_ID) {
		City_ID = city_ID;
	}
	public static String getPrevious_City_ID() {
		return previous_City_ID;
	}
	public static void setPrevious_City_ID(String previous_City_ID) {
		Commonutility.previous_City_ID = previous_City_ID;
	}

	public static String getCat_ID() {
		return Cat_ID;
	}
	public static void setCat_ID(String cat_ID) {
		Cat_ID = cat_ID;
	}
	public static String getSub_Cat_ID() {
		return Sub_Cat_ID;
	}
	public static void setSub_Cat_ID(String sub_Cat_ID) {
		Sub_Cat_ID = sub_Cat_ID;
	}
	public static String getNest_Sub_Cat_ID() {
		return Nest_Sub_Cat_ID;
	}
	public static void setNest_Sub_Cat_ID(String nest_Sub_Cat_ID) {
		Nest_Sub_Cat_ID = nest_Sub_Cat_ID;
	}
	
	/**
	 * This and the JSON fields below start as null, and their getters return null until a setter
	 * runs. Setters store the reference they are given, so later changes to that object show
	 * through the getter.
	 */
	private static JSONObject jobjectdetail;
	public static JSONObject getJobjectdetail() {
		return jobjectdetail;
	}
	public static void setJobjectdetail(JSONObject jobjectdetail) {
		Commonutility.jobjectdetail = jobjectdetail;
	}

	private static JSONObject  jobjectTabs;
	public static JSONObject  getJobjectTabs() {
		return jobjectTabs;
	}
	public static void setJobjectTabs(JSONObject jobjectTabs) {
		Commonutility.jobjectTabs = jobjectTabs;
	}

	private static JSONArray jarrayGallery_Images;
	public static JSONArray getJarrayGallery_Images() {
		return jarrayGallery_Images;
	}
	public static void setJarrayGallery_Images(JSONArray jarrayGallery_Images) {
		Commonutility.jarrayGallery_Images = jarrayGallery_Images;
	}

	private static JSONArray jarrayFacility;
	public static JSONArray getJarrayFacility() {
		return jarrayFacility;
	}
	public static void setJarrayFacility(JSONArray jarrayFacility) {
		Commonutility.jarrayFacility = jarrayFacility;
	}

	private static JSONArray jarrayDeals;
	public static JSONArray getJarrayDeals() {
		return jarrayDeals;
	}
	public static void setJarrayDeals(JSONArray jarrayDeals) {
		Commonutility.jarrayDeals = jarrayDeals;
	}

	private static JSONArray jarrayCuisines;

	public static JSONArray getJarrayCuisines() {
		return jarrayCuisines;
	}
	public static void setJarrayCuisines(JSONArray jarrayCuisines) {
		Commonutility.jarrayCuisines = jarrayCuisines;
	}

	private static JSONArray jarrayServies;

	public static JSONArray getJarrayServies() {
		return jarrayServies;
	}
	public static void setJarrayServies(JSONArray jarrayServies) {
		Commonutility.jarrayServies = jarrayServies;
	}

	private static JSONObject JobjectAboutCity;

	public static JSONObject getJobjectAboutCity() {
		return JobjectAboutCity;
	}
	public static void setJobjectAboutCity(JSONObject jobjectAboutCity) {
		JobjectAboutCity = jobjectAboutCity;
	}

	private static JSONObject jobjectHowtoreach;

	public static JSONObject getJobjectHowtoreach() {
		return jobjectHowtoreach;
	}
	public static void setJobjectHowtoreach(JSONObject jobjectHowtoreach) {
		Commonutility.jobjectHowtoreach = jobjectHowtoreach;
	}

	private static JSONObject jobjectWheather;

	public static JSONObject getJobjectWheather() {
		return jobjectWheather;
	}
	public static void setJobjectWheather(JSONObject jobjectWheather) {
		Commonutility.jobjectWheather = jobjectWheather;
	}

	private static JSONArray jarrayHelpLine;
	public static JSONArray getJarrayHelpLine() {
		return jarrayHelpLine;
	}
	public static void setJarrayHelpLine(JSONArray jarrayHelpLine) {
		Commonutility.jarrayHelpLine = jarrayHelpLine;
	}

	/**
	 * A prefix that adds featured=1 before the city ID, so a caller appends an ID, as with the
	 * URLs above.
	 */
	public static String
			URL_features="http://towntrail.example/app/posts.php?featured=1&cityid=";
	
	/**
	 * City names and city IDs are kept in two separate lists. Nothing in this class keeps their
	 * lengths or order in step.
	 */
	public static ArrayList<String>arrlist_CityName=new ArrayList<String>();
	public static ArrayList<String>arrlist_CityId=new ArrayList<String>();
	
	/**
	 * Shared lists that callers fill and clear directly. Each is created once when the class
	 * loads.
	 */
	public static ArrayList<CategoryDataObject> arr_catdataobjects=new ArrayList<CategoryDataObject>(); 
	public static ArrayList<FeatureDataobject> arr_postdataobject=new ArrayList<FeatureDataobject>();
	public static ArrayList<FeatureDataobject> arr_featuredataobject=new ArrayList<FeatureDataobject>(); 

	public static String getSub_CatName() {
		return Sub_CatName;
	}

	public static void setSub_CatName(String sub_CatName) {
		Sub_CatName = sub_CatName;
	}

	public static String getNestSub_CatName() {
		return NestSub_CatName;
	}

	public static void setNestSub_CatName(String nestSub_CatName) {
		NestSub_CatName = nestSub_CatName;
	}

}
