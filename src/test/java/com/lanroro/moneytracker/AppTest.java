package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the screens as a user would: start an Activity, type, click, and follow what it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String SUBSCRIBER = "310260000000001";
	Application app;

	@Before
	public void setUpDevice() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(SUBSCRIBER);
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	<T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(app, screen));
	}

	/** The screen the app started last, which must be of the given class. */
	Intent next(Class<?> screen) {
		idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		shadowOf(app).clearNextStartedActivities();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the next screen the app started, as the system would. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T follow(Class<T> screen) {
		return start(screen, next(screen));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks an item of a spinner as a tap on it would. */
	@SuppressWarnings("unchecked")
	static void choose(Activity screen, int id, String item) {
		Spinner spinner = (Spinner) screen.findViewById(id);
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
		idle();
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The first run: the splash screen, then the profile saved from the screen it opens. */
	members_add firstStart() throws InterruptedException {
		MainActivity splash = start(MainActivity.class);
		splash.splashTread.join();
		return follow(members_add.class);
	}

	/** A saved profile, and the first view of the category list, which seeds the categories. */
	void seedCategories() throws InterruptedException {
		saveProfile("1500");
		follow(cat_display.class);
		next(expense.class);
	}

	static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.list);
	}

	static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void rowClick(ListView list, int position, int id) {
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		idle();
	}

	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	void saveProfile(String budget) throws InterruptedException {
		members_add profile = firstStart();
		type(profile, R.id.fname, "Ana");
		type(profile, R.id.lname, "Lopez");
		type(profile, R.id.email, "ana@mail.example");
		type(profile, R.id.budget, budget);
		click(profile, R.id.save);
	}
}
