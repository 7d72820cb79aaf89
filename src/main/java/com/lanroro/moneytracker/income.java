/*
 * Shows the user's income records in a list with a date header, prev/next arrows that move the
 * stored month, and an add button. Each refresh copies records from DatabaseHandler_income into
 * contact_data, sums their amounts, writes the total to two preference files and rebinds a new
 * Contact_Adapter. The arrows keep the day, month and year in the "datetime" preferences and
 * refresh through Get_Contactsnext. onResume reloads through Get_Contacts. The adapter formats
 * each amount with a currency symbol that it resolves through Utils into the static gloname field,
 * loads a category image, and opens the update screen or a delete dialog for the row.
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

public class income extends Act_TabBar {
	ListView Contact_listview;
	/**
	 * The one list the adapter displays; every refresh clears it and refills it in place, so the
	 * adapter and the activity share the same instance.
	 */
	ArrayList<Contact_income> contact_data = new ArrayList<Contact_income>();
	/**
	 * Static, so the latest currency symbol or code resolved by any adapter call is appended to
	 * every price shown afterwards.
	 */
	static String gloname;
	DatabaseHandler_income db;
	Contact_Adapter cAdapter;
	String Toast_msg;
	TextView title;
	/**
	 * mMonth1 is 1-based (Calendar.MONTH plus one), while currentMonth keeps the 0-based value.
	 */
	int mMonth1,mDay1,mYear1;
	/**
	 * daysh and yearsh stay zero; they only serve as fallbacks when the "datetime" preferences are
	 * read.
	 */
	int monthsh,daysh,yearsh;
	TextView date_search;
	Context mcontext;
	Act_TabBar atb;
	int currentMonth;
	ImageView search_next,search_prev;
	Button add_btn, back;
	// Before a profile is saved, the share currency is the one the profile screen preselects.
	String currencyshare = "United States Dollar(USD)";
	RelativeLayout recordnotfoundmsg;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.income);
		atb = new Act_TabBar();	 
		mcontext=this;
		date_search = (TextView) findViewById(R.id.date_search); 
		search_next=(ImageView)findViewById(R.id.search_next);
		search_prev=(ImageView) findViewById(R.id.search_prv);
		title = (TextView) findViewById(R.id.title);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		
		recordnotfoundmsg=(RelativeLayout)findViewById(R.id.recordnotfoundmsg);
		recordnotfoundmsg.setVisibility(View.GONE);

		initialize_Controls();
		Contact_listview = (ListView) findViewById(R.id.list);
		final Calendar c =Calendar.getInstance();
		mYear1 = c.get(Calendar.YEAR); // current year
		
		currentMonth=c.get(Calendar.MONTH);//current month 0-11,jan,feb.....dec 
		mMonth1 = currentMonth + 1;
		
		mDay1 = c.get(Calendar.DAY_OF_MONTH);// current day
		// For example, 5 March 2024 gives Calendar.MONTH 2, mMonth1 3 and the header "05-03-2024".
		date_search.setText(checkDigit(mDay1) + "-" + (checkDigit(mMonth1)) + "-" + mYear1);
		// Every creation resets the stored date to today, so arrow navigation always starts from
		// the current month; the arrow handlers read these keys back rather than the fields.
		String prefName = "datetime";
		SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("dates",mDay1);
		editor.putInt("months",mMonth1);
		editor.putInt("years",mYear1);
		editor.commit();
		
		
		search_next.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
			    	String prefName = "datetime";
					SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
					Integer day = prefs.getInt("dates", daysh);
					Integer month = prefs.getInt("months", mMonth1);
					Integer year = prefs.getInt("years", yearsh);			
					// The stored month is 1-12, and the code below shows and stores month + 1, so
					// 5 becomes 6; 12 is first set to 0 with the year raised, giving January of
					// the next year.
					if (month.equals(12)) {
						// moving past December wraps to January of the next year
						month = 0;
						year = prefs.getInt("years", yearsh) + 1;
					}
				    date_search.setText(checkDigit(day) + "-" + (checkDigit(month + 1)) + "-"+ checkDigit(year));
					String prefName1 = "datetime";
					SharedPreferences prefs1 = getSharedPreferences(prefName1, MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs1.edit();
					editor.putInt("dates",day);
					editor.putInt("months",month+1);
					editor.putInt("years",year);
					editor.commit();
					// Refreshes through Get_Contactsnext with the activity context, after the new
					// date has been committed.
					Set_Referash_Datanext();
		    }
		});
		
		search_prev.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
			    	String prefName = "datetime";
					SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
					Integer day = prefs.getInt("dates", daysh);
					Integer month = prefs.getInt("months", mMonth1);
					Integer year = prefs.getInt("years", yearsh);
					
					// For example, a stored 5 gives 4; a stored 1 gives 12 with the year lowered
					// by one.
					Integer month1 = month - 1;
					
					if (month.equals(1)) {
						// going back from January wraps to December of the previous year
						year = prefs.getInt("years", yearsh) - 1;
						month1 = 12;
					}
				    date_search.setText(checkDigit(day) + "-" + (checkDigit(month1)) + "-" + checkDigit(year));
					String prefName1 = "datetime";
					SharedPreferences prefs1 = getSharedPreferences(prefName1, MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs1.edit();
					editor.putInt("dates",day);
					editor.putInt("months",month1);
					editor.putInt("years",year);
					editor.commit();
					Set_Referash_Datanext();
		    }
		});
		
		

		// add_btn is looked up before the refresh, so an exception from the refresh is only logged
		// and the button still exists for the listener set below.
		try {
			Contact_listview.setItemsCanFocus(false);
							add_btn = (Button) findViewById(R.id.add_btn);
 			Set_Referash_Data();

		} catch (Exception e) {
			Log.e("some error", "" + e);
		}
		
		 

		// Opens the add form with "called" set to "add"; the flags start it with NEW_TASK and
		// CLEAR_TOP.
		add_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent add_user = new Intent(income.this,
						Add_Update_income.class);
				add_user.putExtra("called", "add");
				add_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(add_user);
			}
		});
	}

	private void initialize_Controls() {
		super.initialize_Bottombar(2);
	}

	/**
	 * Rebuilds the list from Get_Contactsnext: each record is copied into a new Contact_income,
	 * its price parsed and summed, the total stored, and a fresh adapter bound to contact_data.
	 */
	public void Set_Referash_Datanext() {
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contactsnext(mcontext);
		ArrayList<Float> arrObjList = new ArrayList<>();
		Log.i("Tester", "list");
		System.out.print(contact_array_from_db.size());
		
		if (contact_array_from_db.size() > 0) {
			Log.i("Tester", "finding value if");
			recordnotfoundmsg.setVisibility(View.GONE);

		} else {
			recordnotfoundmsg.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < contact_array_from_db.size(); i++) {
			int tidno = contact_array_from_db.get(i).getID();
			String name = contact_array_from_db.get(i).getName();
			String price = contact_array_from_db.get(i).getprice();
			// A price that is not numeric makes Float.parseFloat throw NumberFormatException,
			// which ends the refresh; only the call from onCreate is inside a try block.
			Float priceValue = Float.parseFloat(price);
			arrObjList.add(priceValue);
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
		Log.i("Tester", "list");
		System.out.print(contact_array_from_db.size());
		// For prices "10.5" and "4.25" the sum is 14.75; with no records it stays 0.0 and the
		// not-found message is visible.
		Float sum = 0.0f;
		for (int i = 0; i < arrObjList.size(); i++) {
			sum = sum + arrObjList.get(i);
		}
		Log.i("income sum", sum.toString());

		// The same total goes to two preference files, each under a key with the file's name;
		// commit writes them synchronously.
		String prefNamet = "sumincome";
		SharedPreferences prefst = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editort = prefst.edit();
		editort.putFloat("sumincome", sum);
		editort.commit();
		
		String prefNamet1 = "income_one";
		SharedPreferences prefst1 = getSharedPreferences(prefNamet1, MODE_PRIVATE);
		SharedPreferences.Editor editort1 = prefst1.edit();
		editort1.putFloat("income_one", sum);
		editort1.commit();

		// Closing before the adapter is built is possible because the adapter only reads the
		// in-memory copies in contact_data.
		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.income_list, contact_data);
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();
	}
	
	
	
	
	/**
	 * Same steps as Set_Referash_Datanext, but the records come from Get_Contactsnextprev.
	 */
	public void Set_Referash_Datanextprev() {
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contactsnextprev(mcontext);
		ArrayList<Float> arrObjList = new ArrayList<>();
		Log.i("Tester", "list");
		System.out.print(contact_array_from_db.size());
		
		if (contact_array_from_db.size() > 0) {
			Log.i("Tester", "finding value if");
			recordnotfoundmsg.setVisibility(View.GONE);

		} else {
			recordnotfoundmsg.setVisibility(View.VISIBLE);

		}

		for (int i = 0; i < contact_array_from_db.size(); i++) {
			int tidno = contact_array_from_db.get(i).getID();
			String name = contact_array_from_db.get(i).getName();
			String price = contact_array_from_db.get(i).getprice();
			Float priceValue = Float.parseFloat(price);
			arrObjList.add(priceValue);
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
		Log.i("Tester", "list");
		System.out.print(contact_array_from_db.size());
		Float sum = 0.0f;
		for (int i = 0; i < arrObjList.size(); i++) {
			sum = sum + arrObjList.get(i);
		}
		Log.i("income sum", sum.toString());

		
		String prefNamet = "sumincome";
		SharedPreferences prefst = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editort = prefst.edit();
		editort.putFloat("sumincome", sum);
		editort.commit();
		
		String prefNamet1 = "income_one";
		SharedPreferences prefst1 = getSharedPreferences(prefNamet1, MODE_PRIVATE);
		SharedPreferences.Editor editort1 = prefst1.edit();
		editort1.putFloat("income_one", sum);
		editort1.commit();

		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.income_list, contact_data);
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();
	}

	/**
	 * Same steps again with records from Get_Contacts, which takes no context; onCreate, onResume
	 * and the delete dialog call it.
	 */
	public void Set_Referash_Data() {
		contact_data.clear();
		db = new DatabaseHandler_income(this);
		ArrayList<Contact_income> contact_array_from_db = db
				.Get_Contacts();
		ArrayList<Float> arrObjList = new ArrayList<>();
		Log.i("Tester", "list");
		System.out.print(contact_array_from_db.size());
		if (contact_array_from_db.size() > 0) {
			Log.i("Tester", "finding value if");
			recordnotfoundmsg.setVisibility(View.GONE);

		} else {

			recordnotfoundmsg.setVisibility(View.VISIBLE);

		}

		for (int i = 0; i < contact_array_from_db.size(); i++) {
			int tidno = contact_array_from_db.get(i).getID();
			String name = contact_array_from_db.get(i).getName();
			String price = contact_array_from_db.get(i).getprice();
			Float priceValue = Float.parseFloat(price);
			arrObjList.add(priceValue);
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
		Log.i("Tester", "list");
		System.out.print(contact_array_from_db.size());
		Float sum = 0.0f;
		for (int i = 0; i < arrObjList.size(); i++) {
			sum = sum + arrObjList.get(i);
		}
		Log.i("income sum", sum.toString());

		
		String prefNamet = "sumincome";
		SharedPreferences prefst = getSharedPreferences(prefNamet, MODE_PRIVATE);
		SharedPreferences.Editor editort = prefst.edit();
		editort.putFloat("sumincome", sum);
		editort.commit();
		
		String prefNamet1 = "income_one";
		SharedPreferences prefst1 = getSharedPreferences(prefNamet1, MODE_PRIVATE);
		SharedPreferences.Editor editort1 = prefst1.edit();
		editort1.putFloat("income_one", sum);
		editort1.commit();

		db.close();
		cAdapter = new Contact_Adapter(this, R.layout.income_list, contact_data);
		Contact_listview.setAdapter(cAdapter);
		cAdapter.notifyDataSetChanged();
	}

	public void Show_Toast(String msg) {
		Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * onResume also runs right after onCreate, so the list loads twice at start. Coming back from
	 * another screen reloads through Get_Contacts, which replaces whatever the arrows last showed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Set_Referash_Data();
	}

	/**
	 * Pads values up to 9 with a leading zero: 7 gives "07", 12 gives "12", and a year such as
	 * 2024 passes through unchanged.
	 */
	public String checkDigit(int number) {
		return number <= 9 ? "0" + number : String.valueOf(number);
	}

	/**
	 * Binds each Contact_income to a row of R.layout.income_list, and wires the row's edit and
	 * delete buttons to that record's ID.
	 */
	public class Contact_Adapter extends ArrayAdapter<Contact_income> {
		Activity activity;
		int layoutResourceId;
		ArrayList<Contact_income> data = new ArrayList<Contact_income>();
		Contact_income user;

		public Contact_Adapter(Activity act, int layoutResourceId,
				ArrayList<Contact_income> data) {
			super(act, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			activity = act;
			this.data = data;
			notifyDataSetChanged();
		}

		/**
		 * Each call first resolves the currency into gloname, then fills the recycled or new row,
		 * loads its image, and sets the button listeners.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			UserHolder holder = null;
			String  prefName = "currencyshare";
			SharedPreferences	prefs1 = getSharedPreferences(prefName, MODE_PRIVATE);
			String cs =prefs1.getString("currencyshare",currencyshare);
			// With the default "United States Dollar(USD)", "(" is at index 20, so the substring
			// from 21 to length minus 1 is "USD". Without "(" pos is -1, and only the last
			// character is dropped.
			int pos = cs.lastIndexOf("(");

			// the stored value ends with the currency code in parentheses
			String currencyCode = cs.substring(pos+1, cs.length()-1);

			Log.i("xxxxxx", currencyCode);
			// Any exception from Utils, such as an unknown code, leaves gloname set to the plain
			// code, so prices show "(USD)" instead of a symbol.
			try {
				Utils.getCurrencySymbol(currencyCode);
			} catch (Exception e) {
				gloname =currencyCode;
			}	
			
			// New rows cache their views in a UserHolder tag; recycled rows reuse it without
			// further lookups.
			if (row == null) {
				LayoutInflater inflater = LayoutInflater.from(activity);

				row = inflater.inflate(layoutResourceId, parent, false);
				holder = new UserHolder();
				holder.catimag = (ImageView)row.findViewById(R.id.imageView1);
				holder.name = (TextView) row.findViewById(R.id.user_name_txt);			
				holder.desc = (TextView) row.findViewById(R.id.user_desc);
				holder.date = (TextView) row.findViewById(R.id.user_date);
				holder.price = (TextView) row.findViewById(R.id.user_price);
				holder.edit = (Button) row.findViewById(R.id.btn_update);
				holder.delete = (Button) row.findViewById(R.id.btn_delete);
				
	
				
				
				row.setTag(holder);
				
			} else {
				holder = (UserHolder) row.getTag();
			}

			// The font is loaded from assets again on every getView call.
			Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
			holder.name.setTypeface(myTypeface);
			user = data.get(position);
			// Uses the default locale's formatting: "12.5" becomes "12.50", shown as "12.50  (" +
			// gloname + ")".
			Double priceNumber = Double.parseDouble(user.getprice());
			String priceText = String.format("%.2f", priceNumber);
			
			// The record ID travels on the buttons' tags, so the listeners read the ID of the
			// row's current record when clicked.
			holder.edit.setTag(user.getID());
			holder.delete.setTag(user.getID());
			holder.name.setText(user.getName());
			holder.date.setText(user.getdate());
			holder.desc.setText(user.getdesc());
			holder.price.setText(priceText + "  (" + gloname + ")");
			
			// a path means a file on the device, otherwise the image is an asset
			String str = user.getcatimage();
			if(str.contains("/")){
				holder.catimag.setImageBitmap(BitmapFactory.decodeFile(user.getcatimage()));
			}else{
				AssetManager mngr = getAssets();
				InputStream ims;
				try {
					ims = mngr.open(user.getcatimage());
					Drawable d = Drawable.createFromStream(ims, null);
					holder.catimag.setImageDrawable(d);
					ims.close();
				} catch (IOException e) {
					// Returning here skips the listener setup below, so a newly inflated row whose
					// asset fails to open gets no edit or delete handlers.
					return row;
				}

			}
			// Opens the form with "called" set to "update" and the record ID as a string under
			// "USER_ID".
			holder.edit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Log.i("Edit Button Clicked", "**********");
					Intent update_user = new Intent(activity,
							Add_Update_income.class);
					update_user.putExtra("called", "update");
					update_user.putExtra("USER_ID", v.getTag().toString());
					activity.startActivity(update_user);
				}
			});

			holder.delete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					AlertDialog.Builder adb = new AlertDialog.Builder(activity);
					adb.setTitle("Delete?");
					adb.setMessage("Are you sure want to delete ?");
					// The tag is parsed when the button is clicked, so the dialog deletes the
					// record that was bound when the dialog opened.
					final int user_id = Integer.parseInt(v.getTag().toString());
					adb.setNegativeButton("Cancel", null);
					adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									DatabaseHandler_income dBHandler = new DatabaseHandler_income(activity
											.getApplicationContext());
									dBHandler.Delete_Contact(user_id);
									// Calling onResume directly re-runs Set_Referash_Data, so the
									// list and the stored totals reflect the deletion.
									income.this.onResume();
								}
							});
					adb.show();
				}
			});
			return row;
		}

		/**
		 * Holds a row's views so recycled rows skip repeated findViewById calls.
		 */
		class UserHolder {

			TextView name;
			TextView desc;
		      TextView date; 
		        TextView price;
			Button edit;
			Button delete;
			ImageView catimag;
		}
	}
	
	
	
	

 /**
  * Resolves a currency code to a symbol as written in a locale that uses that currency.
  */
 static class Utils {
    /**
    * Maps each currency to a locale that uses it.
    */
   static public SortedMap<Currency, Locale> currencyLocaleMap;
   
   static {
       // java.util.Currency is not Comparable, so the TreeMap orders and matches currencies by
       // their ISO code.
       currencyLocaleMap = new TreeMap<Currency, Locale>(new Comparator<Currency>() {
           public int compare(Currency c1, Currency c2) {
               return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
           }
       });
       // Runs once when the class loads. Locales that share a currency overwrite each other, so
       // each code keeps the last locale enumerated; locales whose country has no currency throw
       // and are skipped.
       for (Locale locale : Locale.getAvailableLocales()) {
           try {
               Currency currency = Currency.getInstance(locale);
               currencyLocaleMap.put(currency, locale);
           } catch (Exception exc) {
               // Locale has no currency
           }
       }
   }

   /**
    * Get the currency symbol for a given currency code (INR,USD,EUR, ...).
    * The symbol is taken from a locale that uses the currency and is also stored in gloname.
    * @param currencyCode code of the currency
    * @return currency symbol
    */
   public static String getCurrencySymbol(String currencyCode) {
       // Currency.getInstance throws IllegalArgumentException for an unknown code, and getView
       // catches it. The symbol is computed three times with the same locale, so the printed,
       // stored and returned values match.
       Currency currency = Currency.getInstance(currencyCode);
       System.out.println(currencyCode + ":-" + currency.getSymbol(currencyLocaleMap.get(currency)));
       gloname=currency.getSymbol(currencyLocaleMap.get(currency));
       
       return currency.getSymbol(currencyLocaleMap.get(currency));
       
   }
   
   
}
}
