/*
 * Drives the income list and the add/update form end to end. Records go in through
 * DatabaseHandler_income, screens are started, and the assertions read rows, field errors, the
 * "datetime" preferences and the "income_one" total. setUp runs seedCategories before every test,
 * and the form test relies on choosing a category named "Salary and wages" whose saved image is
 * "salary.png". Month navigation works by writing "months" and "years" into "datetime" and then
 * clicking the previous-month button.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class IncomeTest extends AppTest {
	String today = DatabaseHandler.today();

	@Before
	public void setUp() throws InterruptedException {
		seedCategories();
	}

	@Test
	public void incomeList() {
		DatabaseHandler_income db = new DatabaseHandler_income(app);
		db.Add_Contact(new Contact_income("Pay", "2000", today, "December", "Salary and wages", "salary.png"));
		db.Add_Contact(new Contact_income("Gift", "50.255", "24-12-1999", "Aunt", "Gifts-Holiday", "gift.png"));
		income screen = start(income.class);
		ListView list = list(screen);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the gift: its stored price "50.255" is expected with two decimals as "50.26",
		// followed by the currency name in parentheses.
		assertEquals("50.26  (" + income.gloname + ")", row(list, 1, R.id.user_price));
		assertEquals("Aunt", row(list, 1, R.id.user_desc));
		// income_one holds the total for the listed records: 2000 + 50.255 = 2050.255. It is
		// compared within 0.01 because it is stored as a float.
		assertEquals(2050.255f, app.getSharedPreferences("income_one", 0).getFloat("income_one", 0), 0.01);

		// With the stored month set to January 2000, the previous-month button should land on
		// December 1999. Only the gift dated 24-12-1999 falls in that month, so the list and the
		// total both shrink to that one record.
		app.getSharedPreferences("datetime", 0).edit().putInt("months", 1).putInt("years", 2000).commit();
		click(screen, R.id.search_prv);
		assertEquals("Gift", row(list(screen), 0, R.id.user_name_txt));
		assertEquals(1, list(screen).getAdapter().getCount());
		assertEquals(50.255f, app.getSharedPreferences("income_one", 0).getFloat("income_one", 0), 0.01);

		screen = start(income.class);
		rowClick(list(screen), 0, R.id.btn_update);
		// Row 0 of a fresh screen carries the first inserted record, so its update button passes
		// id "1" to the form.
		assertEquals("1", next(Add_Update_income.class).getStringExtra("USER_ID"));
		rowClick(list(screen), 0, R.id.btn_delete);
		// The delete confirmation is accepted here. Afterwards one record remains and the gift
		// becomes row 0.
		confirm();
		assertEquals(1, db.Get_Contacts().size());
		assertEquals("Gift", row(list(screen), 0, R.id.user_name_txt));
		click(screen, R.id.add_btn);
		next(Add_Update_income.class);
	}

	@Test
	public void theEmptyMonthMessageGoesWhenTheListComesBack() {
		new DatabaseHandler_income(app).Add_Contact(new Contact_income("Pay", "2000", today, "December", "Salary and wages", "salary.png"));
		ActivityController<income> screen = Robolectric.buildActivity(income.class).setup();
		app.getSharedPreferences("datetime", 0).edit().putInt("months", 1).putInt("years", 2000).commit();
		click(screen.get(), R.id.search_prv);
		// Stepping back to December 1999 when only today's pay is stored leaves that month empty,
		// so the not-found message shows.
		assertTrue(shown(screen.get(), R.id.recordnotfoundmsg));
		// A full pause, stop and restart cycle should reload the list: the one row comes back and
		// the message must be hidden again.
		screen.pause().stop().restart().start().resume();
		assertEquals(1, list(screen.get()).getAdapter().getCount());
		assertFalse(shown(screen.get(), R.id.recordnotfoundmsg));
	}

	@Test
	public void addOrUpdateAnIncome() {
		click(start(income.class), R.id.add_btn);
		Add_Update_income form = follow(Add_Update_income.class);
		type(form, R.id.add_name, "Pay");
		click(form, R.id.add_save_btn);
		// Saving with only a name fails validation and marks both price and description with
		// errors.
		assertEquals("Invalid Price", ((EditText) form.findViewById(R.id.add_price)).getError().toString());
		assertEquals("Invalid Description", ((EditText) form.findViewById(R.id.add_desc)).getError().toString());
		choose(form, R.id.catname, "Salary and wages");
		type(form, R.id.add_price, "2000");
		type(form, R.id.add_desc, "December");
		click(form, R.id.add_save_btn);
		next(income.class);
		Contact_income saved = new DatabaseHandler_income(app).Get_Contact(1);
		assertEquals("Pay", saved.getName());
		assertEquals("2000", saved.getprice());
		assertEquals("salary.png", saved.getcatimage());

		// The form switches to update mode through the "called" extra set to "update" plus the
		// record id, and then prefills its fields from that record.
		form = start(Add_Update_income.class, new Intent(app, Add_Update_income.class).putExtra("called", "update").putExtra("USER_ID", "1"));
		assertTrue(shown(form, R.id.update_view));
		assertEquals("December", text(form, R.id.add_desc));
		type(form, R.id.add_desc, "Bonus");
		click(form, R.id.update_btn);
		next(income.class);
		assertEquals("Bonus", new DatabaseHandler_income(app).Get_Contact(1).getdesc());
	}
}
