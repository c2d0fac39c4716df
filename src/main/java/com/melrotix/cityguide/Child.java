/*
 * Holds one helpline entry, a title and a value, which HelplineFragment fills from the "T" and "N"
 * keys of each "Data" item.
 */
package com.melrotix.cityguide;

public class Child {

	private String TitleChild;
	private String ValueChild;

	public String getTitleChild() {
		return TitleChild;
	}

	public void setTitleChild(String TitleChild) {
		this.TitleChild = TitleChild;
	}

	public String getValueChild() {
		return ValueChild;
	}

	public void setValueChild(String ValueChild) {
		this.ValueChild = ValueChild;
	}

}
