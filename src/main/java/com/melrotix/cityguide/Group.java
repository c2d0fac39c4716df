/*
 * Plain holder pairing a helpline group's name with its list of Child entries. Both stay null
 * until set, and the expandable adapter reads both.
 */
package com.melrotix.cityguide;

import java.util.ArrayList;

/**
 * One helpline group: its title and its entries.
 */
public class Group {

	private String Name;
	private ArrayList<Child> Items;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public ArrayList<Child> getItems() {
		return Items;
	}

	public void setItems(ArrayList<Child> items) {
		this.Items = items;
	}
}
