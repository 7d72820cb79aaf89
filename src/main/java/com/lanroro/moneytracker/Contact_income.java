/*
 * Holds one income record in public fields: an int id plus name, price, date, description,
 * category name and category image, all as strings. Add_Update_income uses the six-argument
 * constructor for new records, which leaves _id at 0, and the seven-argument one with USER_ID for
 * updates. It also reads a loaded record through the getters to fill its form.
 */
package com.lanroro.moneytracker;

// User Contact Information Class
public class Contact_income {

	public int _id;
	public String _name, _price,_desc,_date,_catname,_catimage;
	public Contact_income() {
	}

	public Contact_income(int id, String name, String price, String date, String desc, String catname, String catimage) {
		this._id = id;
		this._name = name;
		this._price = price;
		this._date = date;
		this._desc = desc;
		this._catname = catname;
		this._catimage = catimage;

	}


	/**
	 * Arguments go in the order name, price, date, desc, then category name and image, which
	 * differs from the field declaration order.
	 */
	public Contact_income(String name, String price, String date, String desc, String catname, String catimage) {
		this._name = name;
		this._price = price;
		this._date = date;
		this._desc = desc;
		this._catname = catname;
		this._catimage = catimage;
	}

	public int getID() {
		return this._id;
	}

	public void setID(int id) {
		this._id = id;
	}

	public String getName() {
		return this._name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getdesc() {
		return this._desc;
	}

	public void setdesc(String desc) {
		this._desc = desc;
	}

	public String getprice() {
		return this._price;
	}

	public void setprice(String price) {
		this._price = price;
	}

	public String getdate() {
		return this._date;
	}

	public void setdate(String date) {
		this._date = date;
	}

	public String getcatname() {
		return this._catname;
	}

	public void setcatname(String catname) {
		this._catname = catname;
	}

	public String getcatimage() {
		return this._catimage;
	}

	public void setcatimage(String catimage) {
		this._catimage = catimage;
	}


}
