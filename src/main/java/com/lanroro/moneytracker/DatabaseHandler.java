/*
 * Stores expenses as Contact rows in the "expenses" database and holds the static table name,
 * where clauses, create, query, values and date keys that DatabaseHandler_income imports. Every
 * read goes through list(), which runs query and maps each row to a Contact by column index. The
 * day and month filters build their key from the "datetime" preferences. The day key must equal
 * the stored date text; the month key is matched with LIKE. Each method fetches the database from
 * the helper itself, so no open call is needed first.
 */
package com.lanroro.moneytracker;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The expenses (Contact). Dates are stored as the screens write them, "dd-MM-yyyy"; a month is
 * matched by its "-MM-yyyy" end. DatabaseHandler_income keeps the incomes the same way.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	static final String TABLE = "contacts";
	/**
	 * The month argument starts with a % wildcard, so LIKE matches any day whose text ends in
	 * "-MM-yyyy".
	 */
	static final String WHERE_ID = "id=?", WHERE_CATNAME = "catname=?", WHERE_DATE = "date=?",
			WHERE_MONTH = "date LIKE ?";

	public DatabaseHandler(Context context) {
		super(context, "expenses", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		create(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	static void create(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, price TEXT, date TEXT,"
				+ " description TEXT, catname TEXT, catimage TEXT)");
	}

	public void Add_Contact(Contact c) {
		getWritableDatabase().insert(TABLE, null, values(c._name, c._price, c._date, c._desc, c._catname, c._catimage));
	}

	public Contact Get_Contact(int id) {
		ArrayList<Contact> rows = list(WHERE_ID, String.valueOf(id));
		// Ids are the primary key, so there is at most one row; an unknown id returns null instead
		// of throwing.
		return rows.isEmpty() ? null : rows.get(0);
	}

	public int Update_Contact(Contact c) {
		return getWritableDatabase().update(TABLE, values(c._name, c._price, c._date, c._desc, c._catname, c._catimage),
				WHERE_ID, new String[] { String.valueOf(c._id) });
	}

	public void Delete_Contact(int id) {
		getWritableDatabase().delete(TABLE, WHERE_ID, new String[] { String.valueOf(id) });
	}

	public void Delete_Contactname(String catname) {
		getWritableDatabase().delete(TABLE, WHERE_CATNAME, new String[] { catname });
	}

	public ArrayList<Contact> Get_Contacts() {
		return list(null);
	}

	public ArrayList<Contact> Get_Contactsnext(Context context) {
		return list(WHERE_MONTH, month(context));
	}

	public ArrayList<Contact> Get_Contactsnextdate(Context context) {
		return list(WHERE_DATE, day(context));
	}

	public ArrayList<Contact> Get_Contactsselected() {
		return list(WHERE_DATE, today());
	}

	private ArrayList<Contact> list(String where, String... args) {
		ArrayList<Contact> rows = new ArrayList<Contact>();
		Cursor c = query(getReadableDatabase(), where, args);
		// moveToNext starts before the first row, so it visits each row once and returns false at
		// once on an empty result, which gives an empty list.
		while (c.moveToNext())
			rows.add(new Contact(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
		c.close();
		return rows;
	}

	/** Rows in id order, with the columns in the order of the Contact constructors. */
	static Cursor query(SQLiteDatabase db, String where, String... args) {
		// A null where clause also passes null arguments, so list(null) reads every row in id
		// order.
		return db.query(TABLE, null, where, where == null ? null : args, null, null, "id");
	}

	static ContentValues values(String name, String price, String date, String desc, String catname, String catimage) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("price", price);
		values.put("date", date);
		values.put("description", desc);
		values.put("catname", catname);
		values.put("catimage", catimage);
		return values;
	}

	/** "%-MM-yyyy" for the month and year the list screens store in "datetime". */
	static String month(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("datetime", Context.MODE_PRIVATE);
		// Example: months 3 and years 2026 give "%-03-2026"; %% writes the literal percent sign,
		// and %02d pads the month to match the stored form. Missing keys default to 0, giving
		// "%-00-0".
		return String.format(Locale.US, "%%-%02d-%d", prefs.getInt("months", 0), prefs.getInt("years", 0));
	}

	/** "dd-MM-yyyy" of the day the daily log stores in "datetime". */
	static String day(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("datetime", Context.MODE_PRIVATE);
		// Example: dates 5, months 12 and years 2026 give "05-12-2026", which must equal the
		// stored date text.
		return String.format(Locale.US, "%02d-%02d-%d", prefs.getInt("dates", 0), prefs.getInt("months", 0), prefs.getInt("years", 0));
	}

	static String today() {
		// Locale.US keeps the digits in the ASCII form the stored dates use, whatever the device
		// locale.
		return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
	}
}
