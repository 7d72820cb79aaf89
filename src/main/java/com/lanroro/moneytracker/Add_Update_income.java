/*
 * Lets the user enter a new income record or edit a stored one. onCreate fills the category
 * spinner from DBAdapter_cat, puts today into the date field as dd-MM-yyyy, and uses the "called"
 * extra to show either the add panel or the update panel. In update mode it loads the record for
 * the USER_ID extra through DatabaseHandler_income into the form. Both buttons need all four text
 * fields filled, then write a Contact_income built from them plus the chosen category's name and
 * image, and open the income screen. Choosing Add New Category opens cat_add and sets a preference
 * flag that the next onCreate reads and clears.
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class Add_Update_income extends Act_TabBar {
	EditText add_name, add_price, add_date,add_desc;
	int USER_ID;
	/**
	 * Hold the last values read from the form. The save and update handlers copy the fields here
	 * before building the record, and the Is_Valid_* helpers also set them, using null to mark a
	 * failed check.
	 */
	String valid_price = null, valid_date = null, valid_name = null,valid_desc=null;
	String Toast_msg = null;
	String valid_user_id="", valid_namecat = "", valid_imagecat = "";
	LinearLayout add_view, update_view;
	Button add_save_btn, update_btn, add_view_all,update_view_all,back;
	/**
	 * Created during field initialization with this Activity as its context, so one handler serves
	 * both buttons; the update path closes it after writing.
	 */
	DatabaseHandler_income dbHandler=new DatabaseHandler_income(this);
	Act_TabBar atb;
	Spinner catname;
	TextView title;
	String selected_catname,selected_catimage;
	Context mcontext;

	/**
	 * Parallel lists filled row by row from the category query, so index i of Id, name and image
	 * comes from the same row. name also backs the spinner adapter, so spinner positions match
	 * these indexes.
	 */
	private ArrayList<String> Id = new ArrayList<String>();
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> image = new ArrayList<String>();

	/**
	 * Today's date, captured in onCreate. mMonth1 is 1-based (January is 1), unlike
	 * Calendar.MONTH, so onCreateDialog subtracts 1 before handing it to the picker.
	 */
	int mDay1;
	int mMonth1;
	int mYear1;

	/**
	 * Id passed to showDialog and matched in onCreateDialog; any other id yields no dialog.
	 */
	static final int DATE_PICKER_ID = 1111;

	String selectno;
	String selectname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.income_add_update);
		atb = new Act_TabBar();
		mcontext = this;
		// Passes 2 to Act_TabBar's initialize_Bottombar once the layout has been set.
		initialize_Controls();

		title = (TextView) findViewById(R.id.title);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		catname = (Spinner) findViewById(R.id.catname);
		add_date = (EditText) findViewById(R.id.add_date);
		back=(Button)findViewById(R.id.backbtn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), income.class);
				startActivity(i);
			}
		});

		final Calendar ca = Calendar.getInstance();
		mYear1 = ca.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives the month as the user reads it; March
		// becomes 3.
		mMonth1 = ca.get(Calendar.MONTH) + 1;
		mDay1 = ca.get(Calendar.DAY_OF_MONTH);

		DBAdapter_cat db2 = new DBAdapter_cat(this);
		db2.open();
		Cursor c1 = db2.getAllContactsnameas();
		System.out.print(c1.moveToFirst());
		// Columns 0, 1 and 2 of each row go to Id, name and image. An empty result leaves all
		// three lists empty, and the spinner then has no entries.
		if (c1.moveToFirst()) {
			do {

				Id.add(c1.getString(0));
				name.add(c1.getString(1));
				image.add(c1.getString(2));
				Log.i("id", Id.toString());
				Log.i("id", name.toString());
				Log.i("id", image.toString());

			} while (c1.moveToNext());
		}
		c1.close();
		db2.close();

		catname.setPrompt("SELECT CATEGORY");
		catname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// The spinner also reports its initial selection once it is laid out, so
				// selected_catname and selected_catimage are normally set before either button is
				// pressed.
				selected_catname = parent.getItemAtPosition(position).toString();

				DBAdapter_cat db = new DBAdapter_cat(Add_Update_income.this);
				db.open();
				// The image comes from column 3 of the matching row. If no row matches,
				// selected_catimage keeps its previous value.
				Cursor c = db.getContactbyname(selected_catname);
				if (c.moveToFirst())
					selected_catimage = c.getString(3);
				c.close();
				db.close();

				// This entry leaves the screen. It stores add_income under the add_income_expense
				// preference so that the next onCreate restores a category, opens cat_add with
				// update=false, and finishes this Activity.
				if (selected_catname.equalsIgnoreCase("Add New Category")) {

					String prefName = "add_income_expense";
					SharedPreferences prefs = getSharedPreferences(prefName,
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("add_income_expense", "add_income");
					editor.commit();
					Intent i = new Intent(getApplicationContext(),
							cat_add.class);
					i.putExtra("update", false);
					startActivity(i);
					finish();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, name);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		catname.setAdapter(spinnerArrayAdapter);

		String add_income = "";
		String prefName = "add_income_expense";
		SharedPreferences prefs = getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		String activity = prefs.getString("add_income_expense", add_income);
		// On the flag left by the Add New Category path, it is cleared at once so a later start
		// does not repeat the restore. The spinner then selects the name stored under
		// income_expense_cat.
		if (activity.equalsIgnoreCase("add_income")) {

			String spinnercat = "";
			String prefName1 = "add_income_expense";

			SharedPreferences prefs1 = getSharedPreferences(prefName1,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = prefs1.edit();
			editor1.putString("add_income_expense", "");
			editor1.commit();

			spinnercat = "";
			String prefName1_store = "income_expense_cat";
			SharedPreferences prefs1_store = getSharedPreferences(
					prefName1_store, Context.MODE_PRIVATE);
			spinnercat = prefs1_store
					.getString("income_expense_cat", spinnercat);
			catname.setSelection(((ArrayAdapter<String>) catname.getAdapter())
					.getPosition(spinnercat));
		}

		// Shows today with zero padding: day 5 and month 3 give "05-03-" followed by the
		// four-digit year. In update mode the stored date replaces this text.
		add_date.setText(checkDigit(mDay1) + "-" + checkDigit(mMonth1) + "-"
				+ mYear1);

		add_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Runs on every touch event, but the Activity caches the dialog for this id, so
				// onCreateDialog builds it only once. Returning false lets the EditText handle the
				// touch as usual.
				showDialog(DATE_PICKER_ID);

				return false;
			}
		});

		// Must run before the called check and the button listeners below, because it binds
		// add_name, the two panels and the buttons that those steps use.
		Set_Add_Update_Screen();

		String called_from = getIntent().getStringExtra("called");
// If the Activity is called for adding a record
		if (called_from.equalsIgnoreCase("add")) {
			add_view.setVisibility(View.VISIBLE);
			update_view.setVisibility(View.GONE);

		}
// Otherwise an existing record is edited
		else {

			update_view.setVisibility(View.VISIBLE);
			add_view.setVisibility(View.GONE);
			// The record id arrives as a string extra and is parsed to int. It is kept in USER_ID
			// for the update handler.
			USER_ID = Integer.parseInt(getIntent().getStringExtra("USER_ID"));

			Contact_income c = dbHandler.Get_Contact(USER_ID);
			// Selects the spinner entry whose text equals the stored category name, then fills the
			// four text fields from the record.
			catname.setSelection(((ArrayAdapter<String>) catname.getAdapter())
					.getPosition(c.getcatname()));
			add_name.setText(c.getName());
			add_price.setText(c.getprice());
			add_date.setText(c.getdate());
			add_desc.setText(c.getdesc());
		}

		add_save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A field counts as missing only when its text is empty, so whitespace passes.
				// Each empty field gets its own error, and nothing is written until all four are
				// filled.
				if (add_name.getText().toString().equalsIgnoreCase("")
						|| add_price.getText().toString().equalsIgnoreCase("")
						|| add_date.getText().toString().equalsIgnoreCase("")
						|| add_desc.getText().toString().equalsIgnoreCase(""))
				{
					if (add_name.getText().toString().equalsIgnoreCase("")) {
						add_name.setError("Invalid Name");
					}
					if (add_date.getText().toString().equalsIgnoreCase("")) {
						add_date.setError("Invalid Date");
					}
					if (add_price.getText().toString().equalsIgnoreCase("")) {
						add_price.setError("Invalid Price");
					}
					if (add_desc.getText().toString().equalsIgnoreCase("")) {
						add_desc.setError("Invalid Description");
					}
				} else {
					valid_name = add_name.getText().toString();
					// In the constructor's order: name, price, date, desc, category name, category
					// image.
					valid_price = add_price.getText().toString();
					valid_date = add_date.getText().toString();
					valid_desc = add_desc.getText().toString();
					valid_namecat = selected_catname;
					valid_imagecat = selected_catimage;
					// The six-argument constructor leaves the id at 0, so this screen passes no id
					// to Add_Contact.
					dbHandler.Add_Contact(new Contact_income(valid_name,valid_price,valid_date,valid_desc,valid_namecat,valid_imagecat));

					Toast_msg = "Record Saved Successfully";
					Show_Toast(Toast_msg);
					Reset_Text();
					Intent i = new Intent(getApplicationContext(), income.class);
					startActivity(i);
				}
			}

		});
		update_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (add_name.getText().toString().equalsIgnoreCase("")
						|| add_price.getText().toString().equalsIgnoreCase("")
						|| add_date.getText().toString().equalsIgnoreCase("")
						|| add_desc.getText().toString().equalsIgnoreCase(""))
				{
					if (add_name.getText().toString().equalsIgnoreCase("")) {
						add_name.setError("Invalid Name");
					}
					if (add_date.getText().toString().equalsIgnoreCase("")) {
						add_date.setError("Invalid Date");
					}
					if (add_price.getText().toString().equalsIgnoreCase("")) {
						add_price.setError("Invalid Price");
					}
					if (add_desc.getText().toString().equalsIgnoreCase("")) {
						add_desc.setError("Invalid Description");
					}
				} else {
					valid_name = add_name.getText().toString();
					valid_price = add_price.getText().toString();
					valid_date = add_date.getText().toString();
					valid_desc = add_desc.getText().toString();
					valid_namecat = selected_catname;
					valid_imagecat = selected_catimage;

// Calling UpdateUser method
					dbHandler.Update_Contact(new Contact_income(USER_ID,valid_name, valid_price, valid_date,
							valid_desc, valid_namecat, valid_imagecat));
					dbHandler.close();
// Set Toast Message
					Toast_msg = "Data Update successfully";
					Show_Toast(Toast_msg);
					Reset_Text();


				Intent i=new Intent(getApplicationContext(),income.class);
				startActivity(i);
				}
			}

		});
		update_view_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent view_user = new Intent(Add_Update_income.this,
						income.class);
				// CLEAR_TOP returns to an income screen already in the task by removing the
				// Activities above it, and finish() then removes this one too.
				view_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(view_user);
				finish();
			}
		});

		add_view_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent view_user = new Intent(Add_Update_income.this,
						income.class);
				view_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(view_user);
				finish();
			}
		});

	}

	private void initialize_Controls() {
		super.initialize_Bottombar(2);

	}

// If the Screen is Add_Update
	public void Set_Add_Update_Screen() {
		// Binds the views used by both modes and hides both panels. onCreate then makes exactly
		// one panel visible.
		add_name = (EditText) findViewById(R.id.add_name);
		add_price = (EditText) findViewById(R.id.add_price);
		add_desc = (EditText) findViewById(R.id.add_desc);
		add_save_btn = (Button) findViewById(R.id.add_save_btn);
		update_btn = (Button) findViewById(R.id.update_btn);
		add_view_all = (Button) findViewById(R.id.add_view_all);
		update_view_all = (Button) findViewById(R.id.update_view_all);
		add_view = (LinearLayout) findViewById(R.id.add_view);
		update_view = (LinearLayout) findViewById(R.id.update_view);
		add_view.setVisibility(View.GONE);
		update_view.setVisibility(View.GONE);
	}

// Stores the price text without checking it
	public void Is_Valid_Sign_Number_Validation(int MinLen, int MaxLen,
												EditText edt) throws NumberFormatException {
		valid_price = edt.getText().toString();

	}

// Stores the date text without checking it
	public void Is_Valid_Email(EditText edt) {
		valid_date = edt.getText().toString();
	}

	/**
	 * Returns true only when the whole sequence matches Android's EMAIL_ADDRESS pattern, not just
	 * part of it.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

// Validation of Name and Surname
	public void Is_Valid_Person_Name(EditText edt)
			throws NumberFormatException {
		// Empty text, and text with anything other than ASCII letters and spaces, both set the
		// error and null valid_name. For example, "abc def" is stored and "abc2" is rejected.
		if (edt.getText().toString().length() <= 0) {
			edt.setError("Accept Alphabets Only.");
			valid_name = null;
		} else if (!edt.getText().toString().matches("[a-zA-Z ]+")) {
			edt.setError("Accept Alphabets Only.");
			valid_name = null;
		} else {
			valid_name = edt.getText().toString();
		}
	}

	public void Is_Valid_Person_desc(EditText edt)
			throws NumberFormatException {
		// Same check as Is_Valid_Person_Name, applied to valid_desc. Digits or punctuation, as in
		// "rent 2", leave it null.
		if (edt.getText().toString().length() <= 0) {
			edt.setError("Accept Alphabets Only.");
			valid_desc = null;
		} else if (!edt.getText().toString().matches("[a-zA-Z ]+")) {
			edt.setError("Accept Alphabets Only.");
			valid_desc = null;
		} else {
			valid_desc = edt.getText().toString();
		}
	}

// Show Toast Message
	public void Show_Toast(String msg) {
		// Uses the application context, so the toast still shows after this screen is left.
		Toast.makeText(getApplicationContext(),
				msg, Toast.LENGTH_LONG).show();
	}

// Reset the EditText
	public void Reset_Text() {

		add_name.getText().clear();
		add_price.getText().clear();
		add_date.getText().clear();
		add_desc.getText().clear();
	}

	/**
	 * The picker's month is 0-based, so 1 is added before padding. Day 9 with month index 0 gives
	 * "09-01-" followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			add_date.setText(new StringBuilder()
					.append((checkDigit(selectedDay))).append("-")
					.append((checkDigit(selectedMonth + 1))).append("-")
					.append(selectedYear).toString());
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
			case DATE_PICKER_ID:

				// open datepicker dialog at the current date
				// with pickerListener as date listener
				dialog = new DatePickerDialog(this, pickerListener, mYear1,
						mMonth1 - 1, mDay1);
				break;

			default:
				break;

		}

		return dialog;
	}

	public String checkDigit(int number) {
		// Pads single-digit values with a leading zero: 7 gives "07", and 12 stays "12".
		return number <= 9 ? "0" + number : String.valueOf(number);

	}
	/**
	 * List adapter that shows each spicatmethod as a spicat_row row, with its number in textView1
	 * and its name in textView2.
	 */
	public class MyAdaptera extends BaseAdapter {
		private ArrayList<spicatmethod> myList;
		private LayoutInflater inflater;
		private Activity parentActivity;

		public MyAdaptera(Activity parent, ArrayList<spicatmethod> l) {
			parentActivity = parent;
			myList = l;
			inflater = (LayoutInflater) parentActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return myList.size();
		}

		public Object getItem(int position) {
			return myList.get(position);
		}

		public long getItemId(int position) {
			// The row's position doubles as its id, so ids stay stable only while the list is
			// unchanged.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			// A recycled row view is reused, and a new one is inflated only when none is offered.
			// Both text views are rewritten every time, so no stale text remains.
			if (convertView == null)
				view = inflater.inflate(R.layout.spicat_row, null);
			TextView text1 = (TextView) view.findViewById(R.id.textView1);
			TextView text2 = (TextView) view.findViewById(R.id.textView2);
			// Get object
			spicatmethod myObj = myList.get(position);
			// set data to text view
			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());

			return view;
		}
	}

}
