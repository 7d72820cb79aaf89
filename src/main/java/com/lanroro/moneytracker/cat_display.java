/*
 * Shows the stored categories in a list under the shared bottom bar, and routes taps to the add or
 * edit screen. On create it reads every row from DBAdapter_cat into four parallel lists (Id, name,
 * date, image), which stay index-aligned with the list rows, and hands the id, name and image
 * lists to cat_adapter. When the query returns no rows, it instead seeds a fixed set of categories
 * stamped with today's date and opens the expense screen. Tapping a row whose name matches one of
 * sixteen seeded names only shows a toast. Other rows open cat_add with their fields and update
 * set to true.
 */
package com.lanroro.moneytracker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class cat_display extends Act_TabBar {
	Context mcontext;
	TextView title,systemtext;
	Button add, back;
	/**
	 * All four lists are appended in the same loop iteration, so index i in each refers to the
	 * same cursor row and to list position i.
	 */
	private ArrayList<String> Id = new ArrayList<String>();
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> image = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	ListView list;
	Act_TabBar atb;
	TextView record;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cat_display);
		atb = new Act_TabBar();
		mcontext = this;
		initialize_Controls();
		
		title = (TextView) findViewById(R.id.title);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		
		DBAdapter_cat db=new DBAdapter_cat(this);
		list = (ListView) findViewById(R.id.list);
		add = (Button) findViewById(R.id.add_btn);
		record = (TextView) findViewById(R.id.record);
		record.setVisibility(View.GONE);

		back = (Button) findViewById(R.id.backbtn);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), settings.class);
				startActivity(i);
			}
		});

		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), cat_add.class);
				// Passes update as false, unlike the row tap below, which passes true along with
				// the row's fields.
				i.putExtra("update", false);
				startActivity(i);
			}
		});
		db.open();
		Cursor c=db.getAllContactsdisplay();
		System.out.print(c.moveToFirst());
		// Columns are read by position (0 id, 1 name, 2 date, 3 image), so the cursor must return
		// them in this order.
		if(c.moveToFirst()){
		do { 
		    	Id.add(c.getString(0));
		    	name.add(c.getString(1));
				date.add(c.getString(2));
				image.add(c.getString(3));
				Log.i("id",Id.toString());
				Log.i("id",name.toString());
				Log.i("id",image.toString());
		    } while (c.moveToNext());
		// The adapter is only attached when at least one row exists.
		cat_adapter disadpt = new cat_adapter(cat_display.this, Id,name,image);
		list.setAdapter(disadpt);
		c.close();
		}
		else
		{
			 c.close();
			 // Get the date today using Calendar object.
			 Calendar ca = Calendar.getInstance();
			  int mYear1 = ca.get(Calendar.YEAR);
			  int mMonth1 = ca.get(Calendar.MONTH);
			  // Calendar.MONTH is zero-based, so one is added: index 2 becomes 3, formatted as
			  // "03".
			  mMonth1=mMonth1+1;
			  int mDay1 = ca.get(Calendar.DAY_OF_MONTH);
			db.open();
			
		    // Builds a day-month-year string with zero-padded day and month via checkDigit, so day
		    // 5 gives "05".
		    String date=checkDigit(mDay1)+"-"+(checkDigit(mMonth1))+"-"+mYear1;
		  db.insertContact("Food", date,"food.png");
		  db.insertContact("Clothing", date,"cloth.png");
		  db.insertContact("Living", date,"renting.png");
		  db.insertContact("Entertainment", date,"music.png");
		  db.insertContact("Travel", date,"plan.png");
		  db.insertContact("Education", date,"book.png");
		  db.insertContact("Medical", date,"index.png");
		  db.insertContact("Repairs/Maintenance", date,"tolls.png");
		  db.insertContact("Internet Charges", date,"internet.png");
		  db.insertContact("Gifts-Holiday", date,"gift.png");
		  db.insertContact("Bank Charge/ATM", date,"credit_card.png");
		  db.insertContact("Cleaning and Laundry", date,"cleaning.png");
		  db.insertContact("Electricity", date,"electricity.png");
		  db.insertContact("Salary and wages",date,"salary.png");
		  db.insertContact("Insurance", date,"insurance.png");
		  db.insertContact("Property taxes",date,"property_taxes.png");
		  // This entry has a fixed date, and its name is not in the protected list in the click
		  // handler, so tapping it opens the edit screen.
		  db.insertContact("Add New Category",  "05-02-1880","medicle.png");
		  	db.close();
				// After seeding, the screen hands off to expense instead of re-querying, so this
				// instance's lists stay empty.
				Intent i = new Intent(getApplicationContext(), expense.class);
				startActivity(i);
		}
	  
		db.close();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// The comparison is case-insensitive, so "property taxes" matches the seeded
				// "Property taxes".
				if(!name.get(position).equalsIgnoreCase("Medical")&&
					!name.get(position).equalsIgnoreCase("Education")&&
					!name.get(position).equalsIgnoreCase("Travel")&&
					!name.get(position).equalsIgnoreCase("Entertainment")&&
					!name.get(position).equalsIgnoreCase("Food")&&
					!name.get(position).equalsIgnoreCase("Clothing")&&
					!name.get(position).equalsIgnoreCase("Living")&&
					!name.get(position).equalsIgnoreCase("Repairs/Maintenance")&&
					!name.get(position).equalsIgnoreCase("Internet Charges")&&
					!name.get(position).equalsIgnoreCase("Gifts-Holiday")&&
					!name.get(position).equalsIgnoreCase("Bank Charge/ATM")&&
					!name.get(position).equalsIgnoreCase("Cleaning and Laundry")&&
					!name.get(position).equalsIgnoreCase("property taxes")&&
					!name.get(position).equalsIgnoreCase("Electricity")&&
					!name.get(position).equalsIgnoreCase("salary and wages")&&
					!name.get(position).equalsIgnoreCase("Insurance"))
				{
				Intent i = new Intent(getApplicationContext(), cat_add.class);
				// Sends all four fields of the tapped row, relying on position indexing the
				// parallel lists.
				i.putExtra("id",Id.get(position));
				i.putExtra("name", name.get(position));
				i.putExtra("date", date.get(position));
				i.putExtra("image", image.get(position));
				i.putExtra("update", true);
				startActivity(i);

				}
				else
				{
					Toast.makeText(getApplicationContext(),
							 "You can not edit or delete this category", Toast.LENGTH_LONG).show();
				}
		}
		});
		  }
	private void DisplayContact(Cursor c) {
	}
	
	public String checkDigit(int number)
	{
		// Pads values up to 9 with a leading zero: 7 gives "07", 12 gives "12", and -3 gives
		// "0-3".
		return number <= 9 ? "0" + number : String.valueOf(number);
	}

	private void initialize_Controls()
	{
		// Sets up the parent's bottom bar with index 5.
		super.initialize_Bottombar(5);
	}
}
