/*
 * Shows income records and expense records in two lists under a displayed date that the user can
 * step one day back or forward. The displayed day is kept in the "datetime" preferences file as
 * day, 1-based month and year. onCreate resets it to today, and each arrow shifts it by one day,
 * writes it back and reloads both lists. Each reload method opens a database handler, copies the
 * returned records into the list behind its adapter, shows or hides that list's empty-state panel,
 * stores the price total in the "sumincome" or "sumexpenses" preferences, and installs a new
 * adapter. Both adapters print each amount with the static currency label gloname, which Utils
 * derives from the saved currency code.
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class logs extends Act_TabBar {
	/**
	 * Income list, filled by the Set_Referash_Data variants; recordnotfoundmsgleft is its
	 * empty-state panel.
	 */
	ListView Contact_listview;
	/**
	 * Expense list, filled by the Set_Referash_Data1 variants; recordnotfoundmsgright is its
	 * empty-state panel.
	 */
	ListView Contact_listview2;
	Contact_Adapter cAdapter;
	Contact_Adapter1 cAdapter1;
	String Toast_msg;
	/**
	 * Both handlers are created fresh in every reload method and closed at its end, so neither
	 * stays open between reloads.
	 */
	DatabaseHandler_income db;
	DatabaseHandler db1;
	TextView datedisplay;
	ImageView pre;
	ImageView next;
	TextView title;
	Button todayrecords;
	/**
	 * Today's date as read in onCreate; mMonth1 is 1-based and also serves as the month fallback
	 * in the arrow listeners.
	 */
	int mDay1, mMonth1, mYear1;

	
	/**
	 * Fallbacks for the stored day and year. onCreate writes all three keys before any arrow can
	 * be pressed, so these zeros only apply if that entry is absent.
	 */
	int yearsh = 0;
	int monthsh = 0;
	int daysh = 0;

	Context mcontext;
	/**
	 * Zero-based month exactly as Calendar returns it, before the +1 applied to mMonth1.
	 */
	int m;
	RelativeLayout recordnotfoundmsgleft;
	RelativeLayout recordnotfoundmsgright;
	/**
	 * Label appended to every amount. It is static, so both adapters and every row share it, and
	 * each getView call may overwrite it.
	 */
	static String gloname;

	
	// Before a profile is saved, the share currency is the one the profile screen preselects.
	String currencyshare = "United States Dollar(USD)";
	/**
	 * Backing list for Contact_Adapter; every income reload clears and refills it before the new
	 * adapter is built.
	 */
	ArrayList<Contact_income> contact_data = new ArrayList<Contact_income>();
	/**
	 * Backing list for Contact_Adapter1, handled the same way by the expense reloads.
	 */
	ArrayList<Contact> contact_data1 = new ArrayList<Contact>();
	Act_TabBar atb;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.logs);
		atb = new Act_TabBar();

		// Passed to the date-based queries in the arrow reloads.
		mcontext = logs.this;

		datedisplay = (TextView) findViewById(R.id.datedisplay);

		pre = (ImageView) findViewById(R.id.pre);
		next = (ImageView) findViewById(R.id.next);

		todayrecords = (Button) findViewById(R.id.todatdate);
		initialize_Controls();

		// change font in button and other controls

		title = (TextView) findViewById(R.id.title);
		// The same font asset is loaded again for every new row in both adapters.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fetteengd.ttf");

		title.setTypeface(myTypeface);
		todayrecords.setTypeface(myTypeface);

		recordnotfoundmsgleft = (RelativeLayout) findViewById(R.id.recordnotfoundmsgleft);
		// Both empty-state panels start hidden; the first reload shows whichever list comes back
		// empty.
		recordnotfoundmsgleft.setVisibility(View.GONE);

		recordnotfoundmsgright = (RelativeLayout) findViewById(R.id.recordnotfoundmsgright);
		recordnotfoundmsgright.setVisibility(View.GONE);
		
		
		// for getting current date and time at init time
		final Calendar ca = Calendar.getInstance();
		mYear1 = ca.get(Calendar.YEAR);
		m = ca.get(Calendar.MONTH);
		// The stored and displayed month is 1-based, so each later Calendar.set must subtract one
		// again.
		mMonth1 = m + 1;
		mDay1 = ca.get(Calendar.DAY_OF_MONTH);

		// Shown as dd-MM-yyyy, with day and month padded by checkDigit, e.g. day 5 of month 3
		// starts "05-03-".
		datedisplay.setText(checkDigit(mDay1) + "-" + checkDigit(mMonth1) + "-"
				+ (mYear1));

		// Overwrites any day reached with the arrows, so every new creation of this screen starts
		// on today.
		String prefName = "datetime";
		SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("dates", mDay1);
		editor.putInt("months", mMonth1);
		editor.putInt("years", mYear1);

		// commit writes synchronously, so the stored day is in place before the reloads at the end
		// of onCreate run.
		editor.commit();

		todayrecords.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishing and restarting the activity runs onCreate again, which resets the
				// stored day to today and reloads both lists.
				finish();
				Intent i = new Intent(getApplicationContext(), logs.class);
				startActivity(i);
			}
		});

		// previous date display
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String prefName = "datetime";
				SharedPreferences prefs = getSharedPreferences(prefName,
						MODE_PRIVATE);
				// Reads the day currently shown, as last written by onCreate or by either arrow.
				Integer d1 = prefs.getInt("dates",
						daysh);
				Integer m1 = prefs.getInt("months",
						mMonth1);
				Integer y1 = prefs.getInt("years",
						yearsh);
				
				// One day back; Calendar carries the step into the month and year before.
				Calendar day = Calendar.getInstance();
				// Calendar months are 0-based, hence m1 - 1. On day 1, d1 - 1 is 0, which Calendar
				// reads as the last day of the previous month. On day 1 of the first month, it
				// also lowers the year by one.
				day.set(y1, m1 - 1, d1 - 1);
				// Read back after the set, so the values are the normalized day, month and year,
				// not the raw arguments.
				Integer d = day.get(Calendar.DAY_OF_MONTH);
				m1 = day.get(Calendar.MONTH) + 1;
				y1 = day.get(Calendar.YEAR);

				// checkDigit leaves a four-digit year unchanged, so only day and month gain a
				// leading zero.
				datedisplay.setText(checkDigit(d) + "-" + checkDigit(m1) + "-"
						+ checkDigit(y1));

				String prefName1 = "datetime";
				SharedPreferences prefs1 = getSharedPreferences(prefName1,
						MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs1.edit();
				editor.putInt("dates", d);
				editor.putInt("months", m1);
				editor.putInt("years", y1);

				// Saved before the reloads, so the new day is stored before either query runs.
				editor.commit();
				// Expense list first, then income. Both use Get_Contactsnextdate with this
				// activity as context.
				Set_Referash_Data1pre();
				Set_Referash_Datapre();

			}
		});

		// next date display
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String prefName = "datetime";
				SharedPreferences prefs = getSharedPreferences(prefName,
						MODE_PRIVATE);
				// Same reads and fallbacks as the previous-day listener.
				Integer d1 = prefs.getInt("dates",
						daysh);
				Integer m1 = prefs.getInt("months",
						mMonth1);
				Integer y1 = prefs.getInt("years",
						yearsh);

				// One day on; Calendar carries the step into the next month and year.
				Calendar day = Calendar.getInstance();
				// On the last day of a month, d1 + 1 exceeds the month length. Calendar rolls it
				// into day 1 of the next month, and into the next year after the last day of the
				// year.
				day.set(y1, m1 - 1, d1 + 1);
				d1 = day.get(Calendar.DAY_OF_MONTH);
				m1 = day.get(Calendar.MONTH) + 1;
				y1 = day.get(Calendar.YEAR);

				datedisplay.setText(checkDigit(d1) + "-" + checkDigit(m1)
						+ "-" + checkDigit(y1));

				String prefName1 = "datetime";
				SharedPreferences prefs1 = getSharedPreferences(prefName1,
						MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs1.edit();
				editor.putInt("dates", d1);
				editor.putInt("months", m1);
				editor.putInt("years", y1);

				editor.commit();
				// Reloads both lists after the new day is committed, in the same order as the
				// previous-day button.
				Set_Referash_Data1nextnew();
				Set_Referash_Datanextnew();

			}
		});

		// A price that fails to parse throws out of a reload. Here the failure is only logged, and
		// if the income reload throws, the expense reload after it is skipped.
		try {

			Contact_listview = (ListView) findViewById(R.id.list1);
			Contact_listview2 = (ListView) findViewById(R.id.list2);
			// Rows do not take focus, so touches go to the list rows rather than to the views
			// inside them.
			Contact_listview.setItemsCanFocus(false);
			Contact_listview2.setItemsCanFocus(false);
			Set_Referash_Data();
			Set_Referash_Data1();

		} catch (Exception e) {
			Log.e("some error", "" + e);
		}
	}

	private void initialize_Controls() {
		super.initialize_Bottombar(4);
	}

	/**
	 * Loads records from Get_Contactsselected into contact_data1 and shows the right panel when
	 * none come back. It stores their price total under "sumexpenses", then binds a new
	 * Contact_Adapter1 to the expense list. onCreate and onResume both call it.
	 */
	public void Set_Referash_Data1() {
		contact_data1.clear();
		db1 = new DatabaseHandler(this);
		ArrayList<Contact> contact_array_from_db = db1.Get_Contactsselected();
		int tidno;
		String name = "", price = "", date="", desc="", catnamea="", catimagea="";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		// The panel is set either way, so an earlier empty result does not stay visible.
		if (contact_array_from_db.size() > 0) {
			recordnotfoundmsgright.setVisibility(View.GONE);

		} else {
			recordnotfoundmsgright.setVisibility(View.VISIBLE);

		}
		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();
			// Float.parseFloat throws NumberFormatException on a price that is not numeric, and
			// only the call in onCreate catches it.
			no = Float.parseFloat(contact_array_from_db.get(i).getprice());
			arrObjList.add(no);
			date = contact_array_from_db.get(i).getdate();
			desc = contact_array_from_db.get(i).getdesc();
			catnamea = contact_array_from_db.get(i).getcatname();
			catimagea = contact_array_from_db.get(i).getcatimage();
			
			// Each record is copied field by field into a new Contact before it joins the
			// adapter's list.
			Contact cnt = new Contact();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data1.add(cnt);
		}
		// For prices "10.5" and "4", the loop below gives 14.5. With no records, it stays 0.
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("Jordan sum", sum.toString());
		String prefNamet = "sumexpenses";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		// Written even when the list is empty, so an empty result stores 0 and replaces the
		// previous total.
		editor.putFloat("sumexpenses", sum);

		editor.commit();

		// Closed only after every record has been copied, so the adapter never needs the database.
		db1.close();
		// A new adapter is built on each reload around the same contact_data1 list object.
		cAdapter1 = new Contact_Adapter1(this, R.layout.list_logincome,
				contact_data1);// seting the current adpter to list adpter
		Contact_listview2.setAdapter(cAdapter1);
		cAdapter1.notifyDataSetChanged();
		

	}

	/**
	 * Same steps as Set_Referash_Data1, but the records come from Get_Contactsnextdate. The
	 * previous-day button calls it after saving the new day.
	 */
	public void Set_Referash_Data1pre() {

		contact_data1.clear();
		db1 = new DatabaseHandler(this);
		ArrayList<Contact> contact_array_from_db = db1
				.Get_Contactsnextdate(mcontext);
		int tidno;
		String name = "", price = "", date="", desc="", catnamea="", catimagea="";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			recordnotfoundmsgright.setVisibility(View.GONE);

		} else {
			recordnotfoundmsgright.setVisibility(View.VISIBLE);

		}

		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			no = Float.parseFloat(contact_array_from_db.get(i).getprice());
			arrObjList.add(no);
			date = contact_array_from_db.get(i).getdate();
			desc = contact_array_from_db.get(i).getdesc();
			catnamea = contact_array_from_db.get(i).getcatname();
			catimagea = contact_array_from_db.get(i).getcatimage();
			
			Contact cnt = new Contact();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data1.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("Jordan sum", sum.toString());
		String prefNamet = "sumexpenses";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		editor.putFloat("sumexpenses", sum);

		editor.commit();

		db1.close();
		cAdapter1 = new Contact_Adapter1(this, R.layout.list_logincome,
				contact_data1);// seting the current adpter to list adpter
		Contact_listview2.setAdapter(cAdapter1);
		cAdapter1.notifyDataSetChanged();
		

	}

	/**
	 * Reads through Get_Contactsnext. When rows come back, it only logs and leaves the right
	 * panel's visibility as it was. It shows the panel when none come back.
	 */
	public void Set_Referash_Data1next() {
		contact_data1.clear();
		db1 = new DatabaseHandler(this);
		ArrayList<Contact> contact_array_from_db = db1
				.Get_Contactsnext(mcontext);
		int tidno;
		String name = "", price = "";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			Log.i("Jordan", "finding value if");

		} else {

			recordnotfoundmsgright.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			no = Float.parseFloat(contact_array_from_db.get(i).getprice());
			arrObjList.add(no);
			String date = contact_array_from_db.get(i).getdate();
			String desc = contact_array_from_db.get(i).getdesc();
			String catnamea = contact_array_from_db.get(i).getcatname();
			String catimagea = contact_array_from_db.get(i).getcatimage();
			Contact cnt = new Contact();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data1.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("Jordan sum", sum.toString());
		String prefNamet = "sumexpenses";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		editor.putFloat("sumexpenses", sum);

		editor.commit();

		db1.close();
		cAdapter1 = new Contact_Adapter1(this, R.layout.list_logincome,
				contact_data1);// seting the current adpter to list adpter
		Contact_listview2.setAdapter(cAdapter1);
		cAdapter1.notifyDataSetChanged();
	}

	/**
	 * Called by the next-day button. It reads through Get_Contactsnextdate like
	 * Set_Referash_Data1pre and differs from it only in its log line.
	 */
	public void Set_Referash_Data1nextnew() {
		contact_data1.clear();
		db1 = new DatabaseHandler(this);
		ArrayList<Contact> contact_array_from_db = db1
				.Get_Contactsnextdate(mcontext);
		int tidno;
		String name = "", price = "";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			Log.i("Jordan", "finding value if");
			recordnotfoundmsgright.setVisibility(View.GONE);

		} else {

			recordnotfoundmsgright.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			no = Float.parseFloat(contact_array_from_db.get(i).getprice());
			arrObjList.add(no);
			String date = contact_array_from_db.get(i).getdate();
			String desc = contact_array_from_db.get(i).getdesc();
			String catnamea = contact_array_from_db.get(i).getcatname();
			String catimagea = contact_array_from_db.get(i).getcatimage();
			Contact cnt = new Contact();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data1.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("Jordan sum", sum.toString());
		String prefNamet = "sumexpenses";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		editor.putFloat("sumexpenses", sum);

		editor.commit();

		db1.close();
		cAdapter1 = new Contact_Adapter1(this, R.layout.list_logincome,
				contact_data1);// seting the current adpter to list adpter
		Contact_listview2.setAdapter(cAdapter1);
		cAdapter1.notifyDataSetChanged();
	}

	/**
	 * Renders each expense record as name, two-decimal amount with the currency label, and
	 * category image. It reuses row views through UserHolder.
	 */
	public class Contact_Adapter1 extends ArrayAdapter<Contact> {
		Activity activity;
		int layoutResourceId;
		Contact user;
		ArrayList<Contact> data = new ArrayList<Contact>();

		public Contact_Adapter1(Activity act, int layoutResourceId,
				ArrayList<Contact> data) {

			super(act, layoutResourceId, data);

			this.layoutResourceId = layoutResourceId;
			activity = act;
			// The field refers to the same list object the activity passes in, so it sees later
			// clears and refills of contact_data1.
			this.data = data; // passing the array to adpter class
			notifyDataSetChanged();

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The saved currency is read again for every row drawn, so a changed setting appears
			// on the next redraw.
			String prefName = "currencyshare";
			SharedPreferences prefs = getSharedPreferences(prefName,
					MODE_PRIVATE);
			String q = prefs.getString("currencyshare", currencyshare);
	
			// For a stored value like "Name (ABC)", pos is the index of the last "(" and x becomes
			// "ABC", the text between it and the final character. With no "(", pos is -1 and x is
			// the whole value minus its last character.
			int pos = q.lastIndexOf("(");
			String x = q.substring(pos + 1, q.length() - 1);
			Log.i("xxxxxx", x);

			// A known code makes Utils set gloname to its symbol. A code that Currency.getInstance
			// rejects throws instead, and the code text itself becomes the label.
			try {
				Utils.getCurrencySymbol(x);
			} catch (Exception e) {
				
				gloname = x;
				
			}

			UserHolder holder = null;
			// Create the view first time

			View row = convertView;
			// convertView is null only when no row is available for reuse. Only then is the layout
			// inflated and its views looked up once into a holder kept as the tag.
			if (row == null) {

				LayoutInflater inflater = LayoutInflater.from(activity);
				row = inflater.inflate(layoutResourceId, parent, false);
				holder = new UserHolder();

				holder.name = (TextView) row.findViewById(R.id.textView1);
				holder.price = (TextView) row.findViewById(R.id.textView2);
				holder.img = (ImageView) row.findViewById(R.id.imageView1);
				row.setTag(holder);

				Typeface myTypeface = Typeface.createFromAsset(getAssets(),
						"fonts/fetteengd.ttf");
				holder.name.setTypeface(myTypeface);

			} else {
				holder = (UserHolder) row.getTag();
			}
			// Looked up in the list shared with the activity, so position indexes contact_data1
			// directly.
			user = data.get(position); // set fetched record form array

			// A stored "12.5" becomes "12.50". String.format uses the default locale, so the
			// decimal separator follows the device setting.
			Double s1 = Double.parseDouble(user.getprice());
			String anss = String.format("%.2f", s1);

			holder.name.setText(user.getName());
			// Amount, two spaces, then the label in parentheses. The label is whatever gloname
			// holds after the currency step above.
			holder.price.setText(anss + "  " + "(" + gloname + ")");

			// A value containing "/" is decoded as a file path. Any other value is opened as an
			// asset name.
			if (user.getcatimage().contains("/")) {
				Bitmap bitmap = BitmapFactory.decodeFile(user.getcatimage());
				holder.img.setImageBitmap(bitmap);
			} else {
				InputStream ims;
				try {
					ims = getAssets().open(user.getcatimage());
					Drawable d = Drawable.createFromStream(ims, null);
					holder.img.setImageDrawable(d);
					ims.close();
				} catch (IOException e) {
					// If the asset cannot be opened, the row is returned without touching the
					// image view, so a reused row keeps its previous picture.
					return row;
				}
			}
			return row;
		}

		
		/**
		 * Caches the row's views so a reused row skips the findViewById lookups.
		 */
		class UserHolder {
			TextView name;
			TextView price;
			ImageView img;
		}
	}
	


	/**
	 * Loads records from Get_Contactselceted into contact_data and toggles the left panel. It
	 * stores their price total under "sumincome", then binds a new Contact_Adapter to the income
	 * list. onCreate and onResume both call it.
	 */
	public void Set_Referash_Data() {
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contactselceted();
		int tidno;
		String name = "", price = "", date="", desc="", catnamea="", catimagea="";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			Log.i("Jordan", "finding value if");
			recordnotfoundmsgleft.setVisibility(View.GONE);

		} else {

			recordnotfoundmsgleft.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			// Parses the same price string that is copied into the record; a non-numeric value
			// throws NumberFormatException here.
			no = Float.parseFloat(price);
			arrObjList.add(no);
			date = contact_array_from_db.get(i).getdate();
			desc = contact_array_from_db.get(i).getdesc();
			catnamea = contact_array_from_db.get(i).getcatname();
			catimagea = contact_array_from_db.get(i).getcatimage();
			
			Contact_income cnt = new Contact_income();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("income sum", sum.toString());

		String prefNamet = "sumincome";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		// Written even for an empty list, so a day with no income stores 0.
		editor.putFloat("sumincome", sum);

		editor.commit();

		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.list_logincome,
				contact_data);// seting the current adpter to list adpter
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();
	}

	// for pre date display when click on pre button
	public void Set_Referash_Datapre() {
		// Same steps as Set_Referash_Data, but it reads through Get_Contactsnextdate. The
		// previous-day button calls it after the expense reload.
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contactsnextdate(mcontext);
		int tidno;
		String name = "", price = "";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			recordnotfoundmsgleft.setVisibility(View.GONE);

		} else {

			recordnotfoundmsgleft.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			no = Float.parseFloat(price);
			arrObjList.add(no);
			String date = contact_array_from_db.get(i).getdate();
			String desc = contact_array_from_db.get(i).getdesc();
			String catnamea = contact_array_from_db.get(i).getcatname();
			String catimagea = contact_array_from_db.get(i).getcatimage();
			Contact_income cnt = new Contact_income();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("income sum", sum.toString());

		String prefNamet = "sumincome";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		editor.putFloat("sumincome", sum);

		editor.commit();
   
		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.list_logincome,
				contact_data);// seting the current adpter to list adpter
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads through Get_Contactsnext; otherwise it sets the panel, totals and adapter exactly as
	 * Set_Referash_Datapre does.
	 */
	public void Set_Referash_Datanext() {
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contactsnext(mcontext);
		int tidno;
		String name = "", price = "";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			recordnotfoundmsgleft.setVisibility(View.GONE);

		} else {

			recordnotfoundmsgleft.setVisibility(View.VISIBLE);

		}

		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			no = Float.parseFloat(price);
			arrObjList.add(no);
			String date = contact_array_from_db.get(i).getdate();
			String desc = contact_array_from_db.get(i).getdesc();
			String catnamea = contact_array_from_db.get(i).getcatname();
			String catimagea = contact_array_from_db.get(i).getcatimage();
			Contact_income cnt = new Contact_income();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("income sum", sum.toString());

		String prefNamet = "sumincome";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		editor.putFloat("sumincome", sum);

		editor.commit();

		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.list_logincome,
				contact_data);// seting the current adpter to list adpter
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();
	}

	/**
	 * Called by the next-day button. It reads through Get_Contactsnextdate exactly as
	 * Set_Referash_Datapre does, so the two behave alike.
	 */
	public void Set_Referash_Datanextnew() {
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contactsnextdate(mcontext);
		int tidno;
		String name = "", price = "";
		Float no;
		ArrayList<Float> arrObjList = new ArrayList<Float>();

		if (contact_array_from_db.size() > 0) {
			recordnotfoundmsgleft.setVisibility(View.GONE);

		} else {

			recordnotfoundmsgleft.setVisibility(View.VISIBLE);

		}

		for (int i = 0; i < contact_array_from_db.size(); i++) {
			tidno = contact_array_from_db.get(i).getID();
			name = contact_array_from_db.get(i).getName();
			price = contact_array_from_db.get(i).getprice();

			no = Float.parseFloat(price);
			arrObjList.add(no);
			String date = contact_array_from_db.get(i).getdate();
			String desc = contact_array_from_db.get(i).getdesc();
			String catnamea = contact_array_from_db.get(i).getcatname();
			String catimagea = contact_array_from_db.get(i).getcatimage();
			Contact_income cnt = new Contact_income();
			cnt.setID(tidno);
			cnt.setName(name);
			cnt.setprice(price);
			cnt.setdesc(desc);
			cnt.setdate(date);
			cnt.setcatname(catnamea);
			cnt.setcatimage(catimagea);
			contact_data.add(cnt);
		}
		Float sum = 0f;

		for (int i = 0; i < arrObjList.size(); i++) {

			sum = sum + arrObjList.get(i);

		}
		Log.i("income sum", sum.toString());

		String prefNamet = "sumincome";

		SharedPreferences prefs1 = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs1.edit();
		editor.putFloat("sumincome", sum);

		editor.commit();

		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.list_logincome,
				contact_data);// seting the current adpter to list adpter
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();

	}

	/**
	 * Uses the application context and the long duration.
	 */
	public void Show_Toast(String msg) {

		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Android also calls this right after onCreate, so both lists are loaded twice on first
	 * display and reloaded on every return to the screen. These queries are not the date-based
	 * ones the arrows use.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Set_Referash_Data();
		Set_Referash_Data1();

	}



	/**
	 * Income counterpart of Contact_Adapter1 with the same currency, recycling and image rules. It
	 * also logs each row's name and price.
	 */
	public class Contact_Adapter extends ArrayAdapter<Contact_income> {
		Activity activity;
		int layoutResourceId;
		Contact_income user;

		ArrayList<Contact_income> data = new ArrayList<Contact_income>();

		public Contact_Adapter(Activity act, int layoutResourceId,
				ArrayList<Contact_income> data) {

			super(act, layoutResourceId, data);

			this.layoutResourceId = layoutResourceId;
			activity = act;
			// Shares the list object with contact_data, as in Contact_Adapter1.
			this.data = data; // passing the array to adpter class
			notifyDataSetChanged();

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String prefName = "currencyshare";
			SharedPreferences prefs = getSharedPreferences(prefName,
					MODE_PRIVATE);
			String q = prefs.getString("currencyshare", currencyshare);
	
			// Same parsing as in Contact_Adapter1: the text after the last "(" without the final
			// character.
			int pos = q.lastIndexOf("(");
			String x = q.substring(pos + 1, q.length() - 1);
			Log.i("xxxxxx", x);

			// Sets gloname to the symbol, or to the raw code when Utils throws.
			try {
				Utils.getCurrencySymbol(x);
			} catch (Exception e) {
				
				gloname = x;
				
			}
			
			UserHolder holder = null;
			// Create the view first time

			View row = convertView;
			if (row == null) {

				LayoutInflater inflater = LayoutInflater.from(activity);
				row = inflater.inflate(layoutResourceId, parent, false);
				holder = new UserHolder();

				holder.name = (TextView) row.findViewById(R.id.textView1);
				holder.img = (ImageView) row.findViewById(R.id.imageView1);
				holder.price = (TextView) row.findViewById(R.id.textView2);
				row.setTag(holder);

				Typeface myTypeface = Typeface.createFromAsset(getAssets(),
						"fonts/fetteengd.ttf");
				holder.name.setTypeface(myTypeface);
			} else {
				holder = (UserHolder) row.getTag();
			}
			// Indexes the shared contact_data list directly.
			user = data.get(position); // set fetched record form array

			// Same two-decimal formatting as in Contact_Adapter1, using the default locale.
			Double s1 = Double.parseDouble(user.getprice());
			String anss = String.format("%.2f", s1);

			holder.name.setText(user.getName());
			holder.price.setText(anss + "  " + "(" + gloname + ")");
			
			String sd = user.getcatimage();
			// Same rule as in Contact_Adapter1: a value with "/" is a file path, otherwise an
			// asset name.
			if (sd.contains("/")) {
				Bitmap bitmap = BitmapFactory.decodeFile(user.getcatimage());
				holder.img.setImageBitmap(bitmap);
			} else {
				InputStream ims;
				try {
					ims = getAssets().open(user.getcatimage());
					Drawable d = Drawable.createFromStream(ims, null);
					holder.img.setImageDrawable(d);
					ims.close();
				} catch (IOException e) {
					// The row is returned with its image view untouched, and the logging below is
					// skipped.
					return row;
				}
			}
             
			Log.i("test", user.getName());
			Log.i("test", user.getprice());
			return row;
		}
       
		/**
		 * @category ViewHolder class for fetch bean class record
		 */
		class UserHolder {
			TextView name;
			TextView price;
			ImageView img;
		}
	}

	/**
	 * Pads values up to 9 with a leading zero: 7 gives "07", while 12 and a four-digit year are
	 * returned as they are.
	 */
	public String checkDigit(int number) {
		return number <= 9 ? "0" + number : String.valueOf(number);
	}
	
	/**
	 * Builds a currency-to-locale map once, when the class is first used, so a symbol can be
	 * rendered in a locale that uses that currency.
	 */
	static class Utils {
		/**
		 * Map with currency as key and respective locale as value
		 */
		public static SortedMap<Currency, Locale> currencyLocaleMap;

		static {
			// Orders the keys by ISO code, so two Currency objects with the same code count as one
			// key.
			currencyLocaleMap = new TreeMap<Currency, Locale>(
					new Comparator<Currency>() {
						public int compare(Currency c1, Currency c2) {
							return c1.getCurrencyCode().compareTo(
									c2.getCurrencyCode());
						}
					});
			// Currency.getInstance throws for a locale without a country, and the empty catch
			// skips it. When several locales share a currency, the one put last stays in the map.
			for (Locale locale : Locale.getAvailableLocales()) {
				try {
					Currency currency = Currency.getInstance(locale);
					currencyLocaleMap.put(currency, locale);
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Returns the currency symbol for the given currency code and also
		 * stores it in gloname.
		 */
		public static String getCurrencySymbol(String currencyCode) {
			// Throws IllegalArgumentException for an unknown code. The adapters catch this and use
			// the raw code as the label.
			Currency currency = Currency.getInstance(currencyCode);
			System.out.println(currencyCode + ":-"
					+ currency.getSymbol(currencyLocaleMap.get(currency)));
			// The symbol is computed three times with the same locale lookup, and the stored value
			// equals the returned one.
			gloname=currency.getSymbol(currencyLocaleMap.get(currency));
			return currency.getSymbol(currencyLocaleMap.get(currency));
		}
	
	}
}
