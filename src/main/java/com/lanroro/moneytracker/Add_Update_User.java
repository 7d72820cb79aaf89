/*
 * Screen for adding a new expense record or editing an existing one, with the expense tab of the
 * shared bottom bar marked as current. onCreate loads every category into a spinner, fills the
 * date field with today's date, and uses the "called" extra to show either the add panel or the
 * update panel; in update mode it loads the record named by the USER_ID extra into the fields. The
 * save and update buttons require all four text fields to be non-empty, build a Contact with the
 * selected category's name and image, write it through DatabaseHandler and open the expense
 * screen. Choosing "Add New Category" sets a flag in the "add_income_expense" preferences and
 * opens cat_add; when this screen is built again with that flag set, it clears the flag and
 * preselects the category stored under "income_expense_cat".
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

public class Add_Update_User extends Act_TabBar {

	Act_TabBar atb;
	LinearLayout add_view, update_view;
	Button add_save_btn, update_btn, add_view_all, update_view_all, back;
	Context mcontext;
	Spinner catname;

	int USER_ID;
	EditText add_name, add_price, add_date, add_desc;
	String spinnervalue;
	TextView title;
	String selected_catname = "", selected_catimage;
	/**
	 * These hold the values last read from the form; the save and update handlers fill them just
	 * before building the Contact.
	 */
	String valid_price = null, valid_date = null, valid_name = null,
			valid_desc = null, Toast_msg = null,
			valid_user_id = "", valid_namecat = "", valid_imagecat = "";

	/**
	 * Passed to showDialog from the date field and matched in onCreateDialog.
	 */
	static final int DATE_PICKER_ID = 1111;
	/**
	 * mMonth1 holds a 1-based month for display, so onCreateDialog subtracts 1 before handing it
	 * to the picker.
	 */
	int mYear1;
	int mMonth1;
	int mDay1;

	// Implement an OnDateSetListener to listen to date selection events
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// When dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// The picker reports a 0-based month, so 1 is added: day 5 with selectedMonth 2
			// becomes "05-03-" followed by the year.
			add_date.setText(checkDigit(selectedDay) + "-"
					+ checkDigit(selectedMonth + 1) + "-" + selectedYear);
		}
		
	};

	/**
	 * Built during field initialisation with this activity as its context, before onCreate runs.
	 */
	DatabaseHandler dbHandler = new DatabaseHandler(this);

	/**
	 * Parallel lists filled from the same cursor row, so index i of each belongs to one category;
	 * only name feeds the spinner.
	 */
	private ArrayList<String> Id = new ArrayList<String>();
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> image = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expenses_add_update);

		atb = new Act_TabBar();
		this.mcontext = this;

		// Must follow setContentView, because the bottom bar looks up its views in the inflated
		// layout.
		initialize_Controls();

		add_date = (EditText) findViewById(R.id.add_date);
		add_name = (EditText) findViewById(R.id.add_name);
		catname = (Spinner) findViewById(R.id.catname);

		title = (TextView) findViewById(R.id.title);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);

		back = (Button) findViewById(R.id.backbtn);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No finish here, so this screen stays beneath the expense screen.
				Intent i = new Intent(getApplicationContext(), expense.class);
				startActivity(i);
			}
		});

		DBAdapter_cat db = new DBAdapter_cat(this);

		db.open();
		Cursor c1 = db.getAllContactsnameas();

		System.out.print(c1.moveToFirst());
		// Columns 0, 1 and 2 are read as id, name and image; an empty cursor leaves the lists and
		// the spinner empty.
		if (c1.moveToFirst()) {
			do {
				this.Id.add(c1.getString(0));
				this.name.add(c1.getString(1));
				this.image.add(c1.getString(2));

				Log.i("id", this.Id.toString());
				Log.i("id", name.toString());
				Log.i("id", image.toString());

			} while (c1.moveToNext());
		}
		c1.close();
		db.close();

		catname.setPrompt("SELECT CATEGORY");

		catname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A Spinner also reports its initial selection, so selected_catname and
				// selected_catimage are set even if the user never touches it.
				selected_catname = parent.getItemAtPosition(position)
						.toString();

				DBAdapter_cat db = new DBAdapter_cat(Add_Update_User.this);

				db.open();

				Cursor c = db.getContactbyname(selected_catname);
				if (c.moveToFirst()) {
					// Column 3 of the lookup row is the image; with no matching row,
					// selected_catimage keeps its previous value, which starts as null.
					selected_catimage = c.getString(3);
				}
				c.close();
				db.close();

				// The match ignores case; this screen is finished and cat_add opens in add mode,
				// with "add_expense" left in the preferences for the check further down.
				if (selected_catname.equalsIgnoreCase("Add New Category")) {

					String prefName = "add_income_expense";
					SharedPreferences prefs;
					prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("add_income_expense", "add_expense");
					editor.commit();

					Intent i = new Intent(getApplicationContext(),
							cat_add.class);
					i.putExtra("update", false);
					startActivity(i);
					finish();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		// The adapter wraps the name list that the loop above has already filled.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, this.name);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		catname.setAdapter(spinnerArrayAdapter);

		String str = "";
		String prefName = "add_income_expense";
		SharedPreferences prefs;
		prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);

		// The flag is reset to an empty string before it is acted on, so the preselection happens
		// only on the first creation after cat_add.
		if (prefs.getString("add_income_expense", str)
				.equalsIgnoreCase("add_expense")) {

			prefName = "add_income_expense";
			prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("add_income_expense", str);
			editor.commit();

			str = "";
			prefName = "income_expense_cat";
			prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
			str = prefs.getString("income_expense_cat", str);

			catname.setSelection(((ArrayAdapter) catname.getAdapter())
					.getPosition(str));
		}

		// Current Date Of Date Picker
		final Calendar ca1 = Calendar.getInstance();
		mYear1 = ca1.get(Calendar.YEAR);
		mMonth1 = ca1.get(Calendar.MONTH);
		// Calendar.MONTH is 0-based, so January becomes 1 and is shown as "01".
		mMonth1 = mMonth1 + 1;
		mDay1 = ca1.get(Calendar.DAY_OF_MONTH);

		// Show current date of date picker in EditText
		add_date.setText(checkDigit(mDay1) + "-" + checkDigit(mMonth1) + "-"
				+ mYear1);

		// add_date
		add_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning false lets the EditText handle the touch in its usual way as well.
				showDialog(DATE_PICKER_ID);
				return false;
			}
		});

		// Both panels are hidden first; then the "called" extra shows the add panel when it equals
		// "add" ignoring case, and any other value shows the update panel.
		Set_Add_Update_Screen();

		String called_from = getIntent().getStringExtra("called");
		if (called_from.equalsIgnoreCase("add")) {
			add_view.setVisibility(View.VISIBLE);
			update_view.setVisibility(View.GONE);
		} else {

			/*
			 * ###################### ## Update Screen ##
			 * ######################
			 */

			update_view.setVisibility(View.VISIBLE);
			add_view.setVisibility(View.GONE);

			// The id arrives as a string extra and is parsed here; a non-numeric value throws
			// NumberFormatException.
			USER_ID = Integer.parseInt(getIntent().getStringExtra("USER_ID"));

			Contact c = dbHandler.Get_Contact(USER_ID);

			// The stored category selects its spinner entry, and the stored date replaces today's
			// date in the field.
			catname.setSelection(((ArrayAdapter) catname.getAdapter())
					.getPosition(c.getcatname()));
			add_name.setText(c.getName());
			add_price.setText(c.getprice());
			add_date.setText(c.getdate());
			add_desc.setText(c.getdesc());

		}
		add_save_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only emptiness is checked; each empty field gets its own error, and nothing is
				// saved until all four have text.
				if (				
						(add_price.getText().toString().equalsIgnoreCase("")) ||
						(add_name.getText().toString().equalsIgnoreCase("")) ||
						(add_date.getText().toString().equalsIgnoreCase("")) ||
						(add_desc.getText().toString().equalsIgnoreCase("")))
				{
					if (add_name.getText().toString()
							.equalsIgnoreCase(""))
						add_name.setError("Invalid Item Name");

					if (add_date.getText().toString()
							.equalsIgnoreCase(""))
						add_date.setError("Invalid Date");

					if (add_price.getText().toString().equalsIgnoreCase(""))
						add_price.setError("Invalid Price");

					if (add_desc.getText().toString().equalsIgnoreCase(""))
						add_desc.setError("Invalid Description");

				} else {

					// Contact receives name, price, date, description, category name and category
					// image, in that order.
					valid_name = add_name.getText().toString();

					valid_price = add_price.getText().toString();

					valid_date = add_date.getText().toString();

					valid_desc = add_desc.getText().toString();

					valid_namecat = selected_catname;
					valid_imagecat = selected_catimage;

					// This constructor takes no id, while the update path passes USER_ID first so
					// the existing row is the one changed.
					dbHandler.Add_Contact(new Contact(valid_name,
							valid_price, valid_date, valid_desc,valid_namecat, valid_imagecat));
					Toast_msg = "Record Saved Successfully";
					// show user message
					Show_Toast(Toast_msg);
					// reset text
					Reset_Text();

					/* Go to View List Screen */
					Intent i = new Intent(getApplicationContext(),expense.class);
					// The expense screen is started without finishing this one.
					startActivity(i);
 
				}

			}
		});
		update_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (					
						(add_name.getText().toString().equalsIgnoreCase("")) ||
						(add_price.getText().toString().equalsIgnoreCase("")) ||
						(add_date.getText().toString().equalsIgnoreCase("")) ||
						(add_desc.getText().toString().equalsIgnoreCase("")))
				{
					if (add_name.getText().toString()
							.equalsIgnoreCase(""))
						add_name.setError("Invalid Name");

					if (add_date.getText().toString()
							.equalsIgnoreCase(""))
						add_date.setError("Invalid Date");

					if (add_price.getText().toString().equalsIgnoreCase(""))
						add_price.setError("Invalid Price");

					if (add_desc.getText().toString().equalsIgnoreCase(""))
						add_desc.setError("Invalid Description");

				} else {

					valid_name = add_name.getText().toString();

					valid_price = add_price.getText().toString();

					valid_date = add_date.getText().toString();

					valid_desc = add_desc.getText().toString();

					valid_namecat = selected_catname;
					valid_imagecat = selected_catimage;

					dbHandler.Update_Contact(new Contact(USER_ID, valid_name,
							valid_price, valid_date, valid_desc, valid_namecat, valid_imagecat));
					dbHandler.close();

					Toast_msg = "Record Saved Successfully";
					Show_Toast(Toast_msg);
					Reset_Text();

					/* Go to View List Screen */
					Intent i = new Intent(getApplicationContext(),expense.class);
					startActivity(i);
				}

			}
		});

		update_view_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent view_user = new Intent(Add_Update_User.this,
						expense.class);
				// CLEAR_TOP removes any screens above an existing expense screen in the task, and
				// finish closes this one as well.
				view_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(view_user);
				finish();
			}
		});

		add_view_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent view_user = new Intent(Add_Update_User.this,
						expense.class);
				view_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(view_user);
				finish();
			}
		});

	}

	/**
	 * Adapter that shows a list of spicatmethod items using the spicat_row layout, with the number
	 * in textView1 and the name in textView2.
	 */
	public class MyAdaptera extends BaseAdapter {

		private Activity parentActivity;
		private ArrayList<spicatmethod> myList;
		private LayoutInflater inflater;

		public MyAdaptera(Activity parent, ArrayList<spicatmethod> l) {
			parentActivity = parent;
			myList = l;
			inflater = (LayoutInflater) parentActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return myList.size();
		}

		@Override
		public Object getItem(int position) {
			return myList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// An item's id is simply its position in the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled row is reused, and a new row is inflated only when none is supplied.
			if (view == null) {
				view = inflater.inflate(R.layout.spicat_row, null);
			}
			TextView text1 = (TextView) view.findViewById(R.id.textView1);
			TextView text2 = (TextView) view.findViewById(R.id.textView2);

			// assign the values in the textview
			spicatmethod myObj = myList.get(position);
			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());

			return view;

		}

	}

	private void initialize_Controls() {

		// Tab 1 marks expense as the current tab, so tapping it from this screen does nothing.
		super.initialize_Bottombar(1);

	}

	/**
	 * Must run before the "called" check and the update-mode fill, since it assigns the price and
	 * description fields, the buttons and both panels that onCreate uses afterwards.
	 */
	public void Set_Add_Update_Screen() {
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

	public void Is_Valid_Sign_Number_Validation(int MinLen, int MaxLen,
			EditText edt) throws NumberFormatException {
		valid_price = edt.getText().toString();
	}

	public void Is_Valid_Email(EditText edt) {
		valid_date = edt.getText().toString();

	}

	/**
	 * Returns true only when the whole text matches the platform's EMAIL_ADDRESS pattern.
	 */
	boolean isEmailValid(CharSequence email) {

		return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();

	}

	/**
	 * An empty value, or one holding anything other than ASCII letters and spaces, sets the error
	 * and nulls valid_name; "Tea 2" fails because of the digit.
	 */
	public void Is_Valid_Person_Name(EditText edt) throws NumberFormatException {
		if (edt.getText().toString().length() <= 0) {
			edt.setError("Accept Alphabets Only.");
			valid_name = null;
		}
		else if (!edt.getText().toString().matches("[a-zA-Z ]+")) {
			edt.setError("Accept Alphabets Only.");
			valid_name = null;
		} else
			valid_name = edt.getText().toString();
	}
/**
 * Same rule as the name check, applied to the description and valid_desc.
 */
public void Is_Valid_Person_desc(EditText edt) throws NumberFormatException {
		
	if (edt.getText().toString().length() <= 0) {
		edt.setError("Accept Alphabets Only.");
		valid_desc = null;
	}
	else if (!edt.getText().toString().matches("[a-zA-Z ]+")) {
			edt.setError("Accept Alphabets Only.");
			valid_desc= null;
		} else
		valid_desc = edt.getText().toString();
	}

	/**
	 * Uses the application context and a long duration.
	 */
	public void Show_Toast(String msg) {
		Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * The date is cleared too, so the field no longer shows today's date after a save.
	 */
	public void Reset_Text() {
		add_name.getText().clear();
		add_price.getText().clear();
		add_date.getText().clear();
		add_desc.getText().clear();

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Stays null for any id other than DATE_PICKER_ID.
		Dialog dialog = null;

		switch (id) {

		case DATE_PICKER_ID:

			// open datepicker dialog.
			// set date picker for current date
			// add pickerListener listner to date picker
			dialog = new DatePickerDialog(this, pickerListener, mYear1,
					mMonth1 - 1, mDay1);
			break;
		default:
			break;

		}

		return dialog;
	}

	/**
	 * Shows the first three columns of the cursor's current row in a long toast; the cursor must
	 * already be positioned on a row.
	 */
	private void DisplayContact(Cursor c) {
		Toast.makeText(
				getBaseContext(),
				"id: " + c.getString(0) + "\n" + "Name: " + c.getString(1)
						+ "\n" + "Email: " + c.getString(2), Toast.LENGTH_LONG)
				.show();

	}

	/**
	 * Gives two-digit day and month text: 7 becomes "07" and 12 stays "12".
	 */
	public String checkDigit(int number) {
		// Pad single-digit numbers with a leading zero
		return (number <= 9) ? ("0" + number) : String.valueOf(number);
	}
}
