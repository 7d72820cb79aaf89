/*
 * Keeps the profile in the "members" database. open must run first, because it sets the db field
 * that insertContact, updateContact and getContact all use. Insert and update build their data
 * through values(), so both write the same five columns, and update and read find rows by code.
 */
package com.lanroro.moneytracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The profile: one row per unique code, with first name, last name, email, budget (text) and
 * currency label, read back by index in that order.
 */
public class DBAdapter extends SQLiteOpenHelper {
	SQLiteDatabase db;

	public DBAdapter(Context context) {
		super(context, "members", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE members (code TEXT, fname TEXT, lname TEXT, email TEXT, budget TEXT, currency TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DBAdapter open() {
		db = getWritableDatabase();
		return this;
	}

	public long insertContact(String code, String fname, String lname, String email, String budget, String currency) {
		ContentValues values = new ContentValues();
		values.put("code", code);
		// The code is put first, then values() adds the other five columns to the same object. The
		// table has no key, so inserting a code that already exists adds a second row.
		return db.insert("members", null, values(values, fname, lname, email, budget, currency));
	}

	public boolean updateContact(String code, String fname, String lname, String email, String budget, String currency) {
		// True when at least one row with this code changed; an unknown code gives false and adds
		// nothing.
		return db.update("members", values(new ContentValues(), fname, lname, email, budget, currency),
				"code=?", new String[] { code }) > 0;
	}

	public Cursor getContact(String code) {
		// Null columns returns all six in table order (code, fname, lname, email, budget,
		// currency), which is how callers read them by index.
		return db.query("members", null, "code=?", new String[] { code }, null, null, null);
	}

	private ContentValues values(ContentValues values, String fname, String lname, String email, String budget, String currency) {
		values.put("fname", fname);
		values.put("lname", lname);
		values.put("email", email);
		values.put("budget", budget);
		values.put("currency", currency);
		return values;
	}
}
