/*
 * Stores incomes as Contact_income rows in a separate "income" database. Through the static import
 * it uses DatabaseHandler's table name, where clauses, create, query, values and date keys, so
 * both databases share one layout and the same filters. list() runs the shared query and builds a
 * Contact_income from each row by column index.
 */
package com.lanroro.moneytracker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import static com.lanroro.moneytracker.DatabaseHandler.*;

/**
 * The incomes (Contact_income), in their own database with the table, columns and queries of
 * DatabaseHandler.
 */
public class DatabaseHandler_income extends SQLiteOpenHelper {

	public DatabaseHandler_income(Context context) {
		super(context, "income", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Uses the expense create, so the table in this database is also named "contacts".
		create(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void Add_Contact(Contact_income c) {
		getWritableDatabase().insert(TABLE, null, values(c._name, c._price, c._date, c._desc, c._catname, c._catimage));
	}

	public Contact_income Get_Contact(int id) {
		ArrayList<Contact_income> rows = list(WHERE_ID, String.valueOf(id));
		return rows.isEmpty() ? null : rows.get(0);
	}

	public int Update_Contact(Contact_income c) {
		return getWritableDatabase().update(TABLE, values(c._name, c._price, c._date, c._desc, c._catname, c._catimage),
				WHERE_ID, new String[] { String.valueOf(c._id) });
	}

	public ArrayList<Contact_income> Get_Contacts() {
		return list(null);
	}

	public ArrayList<Contact_income> Get_Contactsnext(Context context) {
		return list(WHERE_MONTH, month(context));
	}

	public void Delete_Contact(int id) {
		getWritableDatabase().delete(TABLE, WHERE_ID, new String[] { String.valueOf(id) });
	}

	public void Delete_Contactname(String catname) {
		getWritableDatabase().delete(TABLE, WHERE_CATNAME, new String[] { catname });
	}

	public ArrayList<Contact_income> Get_Contactsnextprev(Context context) {
		// Only delegates, so it returns the month currently held in the "datetime" preferences;
		// the caller sets which month that is.
		return Get_Contactsnext(context);
	}

	public ArrayList<Contact_income> Get_Contactsnextdate(Context context) {
		// The day key is built from the same "datetime" preferences as the expense log, so both
		// lists show the same day.
		return list(WHERE_DATE, day(context));
	}

	public ArrayList<Contact_income> Get_Contactselceted() {
		return list(WHERE_DATE, today());
	}

	private ArrayList<Contact_income> list(String where, String... args) {
		ArrayList<Contact_income> rows = new ArrayList<Contact_income>();
		Cursor c = query(getReadableDatabase(), where, args);
		while (c.moveToNext())
			rows.add(new Contact_income(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
		c.close();
		return rows;
	}
}
