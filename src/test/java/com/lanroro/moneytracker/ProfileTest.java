/*
 * Covers the profile screen reached from settings: loading a saved profile, editing its budget and
 * currency, reopening it under a comma-decimal locale, and the three share buttons.
 * openProfileFromSettings taps the profile row on a settings screen and follows the resulting
 * intent to the profile. Saved values are read back from DBAdapter by SUBSCRIBER and from the
 * "currencyshare" preferences.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Locale;

import org.junit.Test;

public class ProfileTest extends AppTest {

	members_add openProfileFromSettings() {
		click(start(settings.class), R.id.rmembers);
		return follow(members_add.class);
	}

	@Test
	public void editTheProfile() throws InterruptedException {
		saveProfile("1500");
		new DatabaseHandler(app).Add_Contact(new Contact("Rent", "250", "01-01-2026", "Flat", "Living", "renting.png"));
		// Opening the expense and saving screens before the profile gives the profile a saving
		// value to show. With no income and a 250 expense, that value is -250.0.
		start(expense.class);
		start(mysaving.class);

		members_add profile = openProfileFromSettings();
		Spinner currency = (Spinner) profile.findViewById(R.id.currency);
		assertEquals("Ana", text(profile, R.id.fname));
		assertEquals("1500.00", text(profile, R.id.budget));
		assertEquals("United States Dollar(USD)", currency.getSelectedItem());
		assertTrue(shown(profile, R.id.info));
		String symbol = app.getSharedPreferences("currsimbol", 0).getString("currsimbol", null);
		assertEquals("-250.0  " + symbol, text(profile, R.id.mysaving));

		type(profile, R.id.budget, "2000");
		currency.setSelection(((ArrayAdapter) currency.getAdapter()).getPosition("Euro(EUR)"));
		click(profile, R.id.save);
		next(expense.class);
		// Saving updates the existing row rather than adding one. The cursor therefore holds a
		// single row, with the budget in column 4 and the currency in column 5.
		Cursor c = new DBAdapter(app).open().getContact(SUBSCRIBER);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getCount());
		assertEquals("2000", c.getString(4));
		assertEquals("Euro(EUR)", c.getString(5));
		assertEquals("Euro(EUR)", app.getSharedPreferences("currencyshare", 0).getString("currencyshare", null));
	}

	@Test
	public void aProfileSavedUnderACommaLocaleOpensAgain() throws InterruptedException {
		saveProfile("1500");
		Locale before = Locale.getDefault();
		// German formatting uses a comma as the decimal separator, yet the budget must still come
		// back as "1500.00" after a save and reopen. The finally block restores the previous
		// default so later tests keep their locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			click(openProfileFromSettings(), R.id.save);
			next(expense.class);
			assertEquals("1500.00", text(openProfileFromSettings(), R.id.budget));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void shareMySaving() throws InterruptedException {
		saveProfile("1500");
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		// Registering a handler for plain-text ACTION_SEND in the shadow package manager makes
		// that app appear installed, so the share is handed straight to its package.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		members_add profile = openProfileFromSettings();
		// The saving is 0.0 here because no income or expense was added.
		String line = "My saving is 0.0 (" + members_add.gloname + ") What about you?";

		click(profile, R.id.share_facebook);
		Intent share = next(HelloFacebookSampleActivity.class);
		assertEquals(line, share.getStringExtra("text"));
		// An empty path means no image goes with the share.
		assertEquals("", share.getStringExtra("path"));
		start(HelloFacebookSampleActivity.class, share);
		// idle() lets the share activity's queued work run before its outgoing intent is read.
		idle();
		Intent handed = shadowOf(app).getNextStartedActivity();
		assertEquals("com.facebook.katana", handed.getPackage());
		assertEquals(line, handed.getStringExtra(Intent.EXTRA_TEXT));

		click(profile, R.id.share_twitter);
		// The second share button opens an ACTION_VIEW intent whose "text" query parameter holds
		// the same line.
		Intent tweet = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertEquals(line, tweet.getData().getQueryParameter("text"));

		click(profile, R.id.share_email);
		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals("mailto", mail.getData().getScheme());
		assertTrue(mail.getData().toString().endsWith("body=" + line));
	}

	@Test
	public void facebookShareWithoutTheAppGoesToTheWebShareAddress() {
		// No handler is registered in this test, so the share activity falls back to a web share
		// address that carries the line in its "quote" parameter.
		Intent share = new Intent(app, HelloFacebookSampleActivity.class).putExtra("text", "My saving is 5 ($) What about you?").putExtra("path", "");
		start(HelloFacebookSampleActivity.class, share);
		idle();
		Uri web = shadowOf(app).getNextStartedActivity().getData();
		assertEquals("www.facebook.com", web.getHost());
		assertEquals("My saving is 5 ($) What about you?", web.getQueryParameter("quote"));
	}
}
