/*
 * Keeps the categories in their own "categories" database. open sets the db field that every other
 * method uses, so it must be called first. Writes go through values(), which sets name, date and
 * image together. Rows are found by the autoincrement _id, passed as text in the where arguments.
 * Reads return cursors sorted by _id for the caller to step through.
 */
package com.lanroro.moneytracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The categories: id (1, 2, 3... in insert order), name, date (dd-MM-yyyy) and image, which is an
 * asset name or a file path.
 */
public class DBAdapter_cat extends SQLiteOpenHelper {
	SQLiteDatabase db;

	public DBAdapter_cat(Context context) {
		super(context, "categories", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, image TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DBAdapter_cat open() {
		db = getWritableDatabase();
		return this;
	}

	public long insertContact(String name, String date, String image) {
		return db.insert("categories", null, values(name, date, image));
	}

	public boolean updateContact(int id, String name, String date, String image) {
		// True only if a row with this id existed; the int id becomes a string because selection
		// arguments are strings.
		return db.update("categories", values(name, date, image), "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	public boolean deleteContact(int id) {
		return db.delete("categories", "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	public Cursor getAllContactsdisplay() {
		return db.query("categories", new String[] { "_id", "name", "date", "image" }, null, null, null, null, "_id");
	}

	public Cursor getAllContactsnameas() {
		// Same rows as getAllContactsdisplay but without date, so image is column 2 here rather
		// than 3.
		return db.query("categories", new String[] { "_id", "name", "image" }, null, null, null, null, "_id");
	}

	public Cursor getContactbyname(String name) {
		return db.query("categories", new String[] { "_id", "name", "date", "image" }, "name=?", new String[] { name }, null, null, "_id");
	}

	private ContentValues values(String name, String date, String image) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("date", date);
		values.put("image", image);
		return values;
	}
}
