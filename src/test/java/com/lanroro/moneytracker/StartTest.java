/*
 * Covers the first launch. The splash screen's thread hands off either to the profile form or,
 * once a profile exists, to the expense list, using the subscriber id. The profile form is also
 * filled in, validated and saved here.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.widget.Spinner;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void startTheApp() throws InterruptedException {
		MainActivity splash = start(MainActivity.class);
		// Joining the splash thread waits for the handoff, so the next started activity can be
		// read.
		splash.splashTread.join();
		Intent landed = next(members_add.class);
		System.out.println("The app landed on " + landed.getComponent().getShortClassName());
		// The subscriber id travels in the "unicode" extra and is also stored under "codenew".
		assertEquals(SUBSCRIBER, landed.getStringExtra("unicode"));
		assertEquals(SUBSCRIBER, app.getSharedPreferences("uniquecodenew", 0).getString("codenew", null));
		assertEquals(0, AppConstant.istablet);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void createTheProfile() throws InterruptedException {
		members_add profile = firstStart();
		assertEquals("", text(profile, R.id.fname));
		assertEquals("United States Dollar(USD)", ((Spinner) profile.findViewById(R.id.currency)).getSelectedItem());
		type(profile, R.id.fname, "Ana");
		type(profile, R.id.email, "ana@mail.example");
		click(profile, R.id.save);
		// First name and email alone don't pass: the form flags the empty last name and the empty
		// budget.
		assertEquals("Invalid Last Name", profile.<android.widget.EditText>findViewById(R.id.lname).getError().toString());
		assertEquals("Budget should not Empty", profile.<android.widget.EditText>findViewById(R.id.budget).getError().toString());
		type(profile, R.id.lname, "Lopez");
		type(profile, R.id.budget, "1500");
		click(profile, R.id.save);

		next(cat_display.class);
		DBAdapter db = new DBAdapter(app).open();
		Cursor c = db.getContact(SUBSCRIBER);
		assertTrue(c.moveToFirst());
		// Column 2 holds the last name and column 4 the budget as typed. The save also writes the
		// page link, currency and code preferences, then moves on to the category screen.
		assertEquals("Lopez", c.getString(2));
		assertEquals("1500", c.getString(4));
		assertEquals("saved", app.getSharedPreferences("pagelink", 0).getString("pagelink", null));
		assertEquals("United States Dollar(USD)", app.getSharedPreferences("currencyshare", 0).getString("currencyshare", null));
		assertEquals(SUBSCRIBER, app.getSharedPreferences("uniquecode", 0).getString("code", null));
	}

	@Test
	public void startWithoutASimCard() throws InterruptedException {
		// A null subscriber id, as on a device without a SIM card, must still reach the profile
		// form.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(null);
		MainActivity splash = start(MainActivity.class);
		splash.splashTread.join();
		next(members_add.class);
	}

	@Test
	public void startAfterTheProfileOpensTheExpenses() throws InterruptedException {
		// With a saved profile, the splash skips the form and opens the expenses screen.
		saveProfile("800");
		MainActivity splash = start(MainActivity.class);
		splash.splashTread.join();
		next(expense.class);
	}
}
