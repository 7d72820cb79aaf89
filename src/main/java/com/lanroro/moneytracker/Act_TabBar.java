/*
 * Base activity that draws and drives the five-tab bottom bar shared by the app's main screens. A
 * subclass calls initialize_Bottombar with its own tab number once its layout is set; that call
 * finds the bar's views, registers this class as their click listener, swaps in the current tab's
 * icon and stores the tab number in tab_id. onClick compares the tapped view with the stored views
 * and uses tab_id to ignore taps on the current tab. For any other tab it clears the "temp_image"
 * preferences, starts the target screen and finishes this one.
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**************************************************************** * THIS IS USE FOR MANAGE COMMON BOTTOM BAR * ****************************************************************/
public class Act_TabBar extends Activity implements View.OnClickListener {

	/**
	 * Views for one bottom bar shared by every screen that extends this class; the img_setting and
	 * txt_setting fields are declared further down.
	 */
	private TextView txt_expense, txt_income, txt_saving, txt_log;
	private ImageView img_expense, img_income, img_saving, img_log;
	public static final String PREFS_NAME = "PrefsFile";
	/**
	 * Tab numbers are 1 expense, 2 income, 3 saving, 4 log and 5 setting; the value stays 0 until
	 * initialize_Bottombar runs, and then no tab counts as current, so every tap navigates.
	 */
	private int tab_id = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The current layout must contain all ten ids, or findViewById returns null and the
	 * setOnClickListener calls below throw; both the label and the icon of each tab are
	 * registered, so either one starts navigation.
	 */
	public void initialize_Bottombar(int tab) {
		this.tab_id = tab;

		img_expense = (ImageView) findViewById(R.id.img_expense);
		img_income = (ImageView) findViewById(R.id.img_income);
		img_saving = (ImageView) findViewById(R.id.img_saving);
		img_log = (ImageView) findViewById(R.id.img_log);
		img_setting = (ImageView) findViewById(R.id.img_setting);

		txt_expense = (TextView) findViewById(R.id.txt_expense);
		txt_income = (TextView) findViewById(R.id.txt_income);
		txt_saving = (TextView) findViewById(R.id.txt_saving);
		txt_log = (TextView) findViewById(R.id.txt_log);
		txt_setting = (TextView) findViewById(R.id.txt_setting);

		txt_expense.setOnClickListener(this);
		txt_income.setOnClickListener(this);
		txt_saving.setOnClickListener(this);
		txt_log.setOnClickListener(this);
		txt_setting.setOnClickListener(this);

		img_expense.setOnClickListener(this);
		img_income.setOnClickListener(this);
		img_saving.setOnClickListener(this);
		img_log.setOnClickListener(this);
		img_setting.setOnClickListener(this);

		// Only the current tab's icon is replaced; a value outside 1 to 5 leaves every icon as the
		// layout defines it. For example, tab 3 loads the mysaving drawable into img_saving.
		switch (tab) {

		case 1:
			img_expense.setImageResource(R.drawable.expense);
			break;
		case 2:
			img_income.setImageResource(R.drawable.income);
			break;
		case 3:
			img_saving.setImageResource(R.drawable.mysaving);
			break;
		case 4:
			img_log.setImageResource(R.drawable.dailylog);
			break;
		case 5:
			img_setting.setImageResource(R.drawable.setting);
			break;
		default:
			break;
		}
	}
	private ImageView img_setting;
	private TextView txt_setting;

	@Override
	public void onClick(View v) {
		
		// Each branch has the same shape: the tapped view picks the target, and the tab_id check
		// makes a tap on the screen's own tab do nothing, e.g. tapping expense while tab_id is 1.
		if (v == txt_expense || v == img_expense) {
			if (tab_id != 1) {
				String prefName = "temp_image";
				SharedPreferences prefs;
				prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// commit writes synchronously, so the "temp_image" file is already empty when the
				// next screen starts.
				editor.clear();
				editor.commit();
				Intent i = new Intent(this, expense.class);
				startActivity(i);
				// Finishing keeps tab switches from piling earlier screens onto the back stack.
				finish();
				
			}
		}

		if (v == txt_income || v == img_income) {
			if (tab_id != 2) {
				String prefName = "temp_image";
				SharedPreferences prefs;
				prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.commit();

				Intent i = new Intent(this, income.class);
				startActivity(i);
				finish();
			}
		}

		if (v == txt_saving || v == img_saving) {
			if (tab_id != 3) {
				String prefName = "temp_image";
				SharedPreferences prefs;
				prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.commit();

				Intent i = new Intent(this, mysaving.class);
				startActivity(i);
				finish();
			}
		}

		if (v == txt_log || v == img_log) {
			if (tab_id != 4) {
				String prefName = "temp_image";
				SharedPreferences prefs;
				prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.commit();

				Intent i = new Intent(this, logs.class);
				startActivity(i);
				finish();
			}
		}

		if (v == txt_setting || v == img_setting) {
			if (tab_id != 5) {
				String prefName = "temp_image";
				SharedPreferences prefs;
				prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.commit();

				Intent i = new Intent(this, settings.class);
				startActivity(i);
				finish();
			}
		}

	}
}
