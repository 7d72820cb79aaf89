/*
 * Shows a savings summary. It reads stored income and expense totals and a currency symbol from
 * shared preferences, and looks up a budget value in the database record chosen by a stored code.
 * It displays saving as income minus expense, writes that saving back to preferences, and lets
 * four buttons project it forward by multiplying it and highlighting the pressed button. A status
 * message is then chosen by comparing income with expense.
 */
package com.lanroro.moneytracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class mysaving extends Act_TabBar {

	TextView expense, title, income, budget, saving, t1, t2, t3, t4, mess,
			pretext, preamount;
	Float intincome;
	Float intexp;
	Button nm, n3, n6, ny;
	Act_TabBar atb;
	Context mcontext;
	/**
	 * Zero defaults passed to the preference reads, so a missing income or expense total reads as
	 * 0.
	 */
	Integer sumincome = 0;
	Integer sumexpenses = 0;
	String unicodeshare = "";
	String curr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysaving);
		atb = new Act_TabBar();
		mcontext = this;
		initialize_Controls();

		expense = (TextView) findViewById(R.id.expens);
		income = (TextView) findViewById(R.id.income);
		budget = (TextView) findViewById(R.id.budget);
		saving = (TextView) findViewById(R.id.saving);
		t1 = (TextView) findViewById(R.id.textView1);
		t2 = (TextView) findViewById(R.id.txtexpense);
		t3 = (TextView) findViewById(R.id.txtincome);
		t4 = (TextView) findViewById(R.id.txtsaving);
		mess = (TextView) findViewById(R.id.mess);
		pretext = (TextView) findViewById(R.id.txtpre);
		preamount = (TextView) findViewById(R.id.preamount);
		nm = (Button) findViewById(R.id.nm);
		n3 = (Button) findViewById(R.id.n3);
		n6 = (Button) findViewById(R.id.n6);
		ny = (Button) findViewById(R.id.ny);
		title = (TextView) findViewById(R.id.title);

		// Loads the font from the app's assets once and applies it to the heading and message
		// labels; the amount fields are not changed here.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		pretext.setTypeface(myTypeface);
		t1.setTypeface(myTypeface);
		t2.setTypeface(myTypeface);
		t3.setTypeface(myTypeface);
		t4.setTypeface(myTypeface);
		mess.setTypeface(myTypeface);

		// income display

		String prefNamet = "income_one";
		SharedPreferences prefst = getSharedPreferences(prefNamet,
				Context.MODE_PRIVATE);
		// Income lives in its own preferences file under a key of the same name; the Integer
		// default 0 is unboxed and widened to a float.
		intincome = prefst.getFloat("income_one", sumincome);

		String cursh = "";String prefNamec = "currsimbol";
        SharedPreferences prefsc = getSharedPreferences(prefNamec, Context.MODE_PRIVATE);
        // The currency symbol is appended after two spaces to every amount shown on this screen.
        curr = prefsc.getString("currsimbol", cursh);
        
		// Formats with two decimals, e.g. income 1234.5 with symbol $ shows "1234.50  $".
		income.setText(String.format("%.2f", intincome) + "  " + curr);

		// expense display

		String prefNamet1 = "expenses_one";
		SharedPreferences prefst1 = getSharedPreferences(prefNamet1,
				Context.MODE_PRIVATE);
		intexp = prefst1.getFloat("expenses_one", sumexpenses);
		Log.i("sum of income", intexp.toString());

		expense.setText(String.format("%.2f", intexp) + "  " + curr);

		// budget

		String prefName2 = "uniquecodenew";
		SharedPreferences prefs2 = getSharedPreferences(prefName2,
				Context.MODE_PRIVATE);
		// Code that selects the database record holding the budget; falls back to unicodeshare if
		// it was never saved.
		String unicode = prefs2.getString("codenew", unicodeshare);

		Float f1;
		DBAdapter db = new DBAdapter(this);
		db.open();
		// Only the first row is read: its fifth column (index 4) holds the budget as text and is
		// parsed to a float. With no row, the budget field keeps its layout text.
		Cursor c = db.getContact(unicode);
		if (c.moveToFirst()) {
			Log.i("c.getString(4)", c.getString(4));
			f1 = Float.parseFloat(c.getString(4));
			budget.setText(String.format("%.2f", f1) + "  " + curr);
		}
		// Cursor and database are closed before the saving is computed, since nothing later reads
		// them.
		c.close();
		db.close();

		// saving
		final Float savingsum;
		// Saving is a plain difference and may be negative, e.g. income 800 and expense 950 give
		// -150.00. It is final so the click listeners below can capture it.
		savingsum = intincome - intexp;
		saving.setText(String.format("%.2f", savingsum) + "  "+curr);
		// sharedpreferences

		final Float snm;
		// The initial projection doubles the saving, e.g. 150 shows 300.00, the same value the nm
		// button shows when pressed.
		snm = savingsum + savingsum;

		String prefName = "mysaving";
		SharedPreferences prefs = getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Stores the saving as a string in the "mysaving" preferences; commit writes synchronously
		// before the screen continues.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mysaving", savingsum.toString());
		editor.commit();

		preamount.setText(String.format("%.2f", snm) + "  "+curr);

		// Each projection button recomputes from the captured saving, shows the result and resets
		// all four backgrounds so only the pressed button uses its selected drawable.
		nm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Float snm;
				snm = savingsum + savingsum;
				
				preamount.setText(String.format("%.2f", snm) + "  "+curr);
				nm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_month_selected));
				n3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_3));
				n6.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_6));
				ny.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_year));
			}
		});
		n3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Float snm;
				// Three times the monthly saving, e.g. 150 gives 450.00.
				snm = (savingsum) * 3;
				preamount.setText(String.format("%.2f", snm) + "  "+curr);
				nm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_month));
				n3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_3_selected));
				n6.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_6));
				ny.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_year));
			}
		});
		n6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Float snm;
				snm = (savingsum) * 6;
				preamount.setText(String.format("%.2f", snm) + "  "+curr);
				nm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_month));
				n3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_3));
				n6.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_6_selected));
				ny.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_year));
			}
		});
		ny.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Float snm;
				// Twelve times the monthly saving, e.g. 150 gives 1800.00.
				snm = (savingsum) * 12;
				preamount.setText(String.format("%.2f", snm) + "  "+curr);
				nm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_month));
				n3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_3));
				n6.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_6));
				ny.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.next_year_selected));
			}
		});

		// messages for the budget hit
		String e = String.format("%.2f", intexp);
		String i = String.format("%.2f", intincome);
		// The checks run in sequence and each match overwrites the message, so the last true
		// condition decides the text. Income 100 and expense 150 leaves the overspending message,
		// while equal values end on the surplus text from the third check.
		if (intexp == intincome) {
			mess.setText("You are spending everything you earn.\n Congratulations! Your budget is in surplus. (i.e Income: "+i+" vs Expense: "+e+" )");
		}
		if (intexp >= intincome) {
			mess.setText("You are spending more than you earn. " + "(i.e Income: "+i+" vs Expense: "+e+" )");
		}
		if (intexp <= intincome) {
			mess.setText("Congratulations! Your budget is in surplus. " + "(i.e Income: "+i+" vs Expense: "+e+" )");
		}
		// Checked last so that zero income and zero expense replace the surplus text the previous
		// check would leave.
		if (intincome == 0 && intexp == 0) {
			mess.setText("No Income & No Expense");
		}
	}

	private void initialize_Controls() {
		// Passes 3 to the inherited bottom-bar setup; the settings screen passes 5.
		super.initialize_Bottombar(3);

	}
}
