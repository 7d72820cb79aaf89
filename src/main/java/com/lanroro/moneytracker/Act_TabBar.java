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
	 * Views for one bottom bar shared by every screen that extends this class; the img_guide and
	 * txt_guide fields are declared further down.
	 */
	private TextView txt_contact, txt_document, txt_news, txt_speak, txt_info;
	private ImageView img_contact, img_document, img_news, img_speak, img_info;
	public static final String PREFS_NAME = "PrefsFile";
	/**
	 * Stays 0 until initialize_Bottombar runs, so every tab tap navigates before then.
	 */
	private int tab_id = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after setContentView, since the views come from the current layout. Tabs 1 to 5
	 * swap in that tab's icon; any other value leaves all icons unchanged.
	 */
	public void initialize_Bottombar(int tab) {
		this.tab_id = tab;

		img_document = (ImageView) findViewById(R.id.img_expense);
		img_news = (ImageView) findViewById(R.id.img_income);
		img_speak = (ImageView) findViewById(R.id.img_saving);
		img_info = (ImageView) findViewById(R.id.img_log);
		img_guide = (ImageView) findViewById(R.id.img_setting);

		txt_document = (TextView) findViewById(R.id.txt_expense);
		txt_news = (TextView) findViewById(R.id.txt_income);
		txt_speak = (TextView) findViewById(R.id.txt_saving);
		txt_info = (TextView) findViewById(R.id.txt_log);
		txt_guide = (TextView) findViewById(R.id.txt_setting);

		txt_document.setOnClickListener(this);
		txt_news.setOnClickListener(this);
		txt_speak.setOnClickListener(this);
		txt_info.setOnClickListener(this);
		txt_guide.setOnClickListener(this);

		img_document.setOnClickListener(this);
		img_news.setOnClickListener(this);
		img_speak.setOnClickListener(this);
		img_info.setOnClickListener(this);
		img_guide.setOnClickListener(this);

		// Only the current tab's image changes; the other tabs keep their layout icons.
		switch (tab) {

		case 1:
			img_document.setImageResource(R.drawable.expense);
			break;
		case 2:
			img_news.setImageResource(R.drawable.income);
			break;
		case 3:
			img_speak.setImageResource(R.drawable.mysaving);
			break;
		case 4:
			img_info.setImageResource(R.drawable.dailylog);
			break;
		case 5:
			img_guide.setImageResource(R.drawable.setting);
			break;
		default:
			break;
		}
	}
	private ImageView img_guide;
	private TextView txt_guide;

	@Override
	public void onClick(View v) {
		
		// Tapping the tab already shown does nothing. Any other tab clears the "temp_image"
		// preferences, opens that screen and finishes this one, so tab hops don't pile up on the
		// back stack.
		if (v == txt_document || v == img_document) {
			if (tab_id != 1) {
				String prefName = "temp_image";
				SharedPreferences prefs;
				prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				// commit writes synchronously, so the prefs are already empty when the next screen
				// reads them.
				editor.commit();
				Intent i = new Intent(this, expense.class);
				startActivity(i);
				finish();
				
			}
		}

		if (v == txt_news || v == img_news) {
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

		if (v == txt_speak || v == img_speak) {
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

		if (v == txt_info || v == img_info) {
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

		if (v == txt_guide || v == img_guide) {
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
