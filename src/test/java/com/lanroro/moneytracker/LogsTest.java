/*
 * Checks the daily log screen and its day stepping. The screen shows one day's incomes in list1
 * and expenses in list2, with a not-found message beside each empty side. Dates are built with
 * day(offset) in the same dd-MM-yyyy form the screen displays, and a profile is saved before each
 * test.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

public class LogsTest extends AppTest {

	@Before
	public void saveTheProfile() throws InterruptedException {
		saveProfile("1500");
	}

	/**
	 * Returns today shifted by offset days in dd-MM-yyyy form; for example, -1 gives yesterday.
	 */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	}

	static int rows(logs screen, int list) {
		return ((ListView) screen.findViewById(list)).getAdapter().getCount();
	}

	@Test
	public void dailyLog() {
		new DatabaseHandler_income(app).Add_Contact(new Contact_income("Pay", "2000", day(0), "Job", "Salary and wages", "salary.png"));
		new DatabaseHandler(app).Add_Contact(new Contact("Lunch", "12", day(0), "Soup", "Food", "food.png"));
		new DatabaseHandler(app).Add_Contact(new Contact("Cinema", "9", day(1), "Film", "Entertainment", "music.png"));
		logs screen = start(logs.class);
		assertEquals(day(0), text(screen, R.id.datedisplay));
		assertEquals(1, rows(screen, R.id.list1));
		assertEquals(1, rows(screen, R.id.list2));
		assertFalse(shown(screen, R.id.recordnotfoundmsgleft));
		// Expense amounts show two decimals plus the currency name in parentheses, so "12" becomes
		// "12.00  (name)".
		ListView expenses = (ListView) screen.findViewById(R.id.list2);
		assertEquals("Lunch", row(expenses, 0, R.id.textView1));
		assertEquals("12.00  (" + logs.gloname + ")", row(expenses, 0, R.id.textView2));

		// Tomorrow has only the cinema expense, so the income side is empty and the left message
		// shows.
		click(screen, R.id.next);
		assertEquals(day(1), text(screen, R.id.datedisplay));
		assertEquals(0, rows(screen, R.id.list1));
		assertTrue(shown(screen, R.id.recordnotfoundmsgleft));
		assertEquals("Cinema", row((ListView) screen.findViewById(R.id.list2), 0, R.id.textView1));
		// Two steps back from tomorrow reach yesterday, which has no records, so the right message
		// shows for the empty expense list.
		click(screen, R.id.pre);
		click(screen, R.id.pre);
		assertEquals(day(-1), text(screen, R.id.datedisplay));
		assertEquals(0, rows(screen, R.id.list2));
		assertTrue(shown(screen, R.id.recordnotfoundmsgright));

		// The today button opens a new log screen and finishes the current one.
		click(screen, R.id.todatdate);
		next(logs.class);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void dayStepsCrossMonthsAndYears() {
		logs screen = start(logs.class);
		// The next and previous buttons step from the date stored under dates, months and years in
		// "datetime". Writing those keys first sets where each step begins.
		app.getSharedPreferences("datetime", 0).edit().putInt("dates", 30).putInt("months", 12).putInt("years", 2026).commit();
		click(screen, R.id.next);
		assertEquals("31-12-2026", text(screen, R.id.datedisplay));
		click(screen, R.id.next);
		assertEquals("01-01-2027", text(screen, R.id.datedisplay));
		click(screen, R.id.pre);
		assertEquals("31-12-2026", text(screen, R.id.datedisplay));
		app.getSharedPreferences("datetime", 0).edit().putInt("dates", 1).putInt("months", 3).putInt("years", 2024).commit();
		// 2024 is a leap year, so stepping back from 1 March gives 29 February.
		click(screen, R.id.pre);
		assertEquals("29-02-2024", text(screen, R.id.datedisplay));
		app.getSharedPreferences("datetime", 0).edit().putInt("dates", 30).putInt("months", 4).putInt("years", 2026).commit();
		// April has 30 days, so the day after 30-04-2026 is 01-05-2026.
		click(screen, R.id.next);
		assertEquals("01-05-2026", text(screen, R.id.datedisplay));
	}
}
