/*
 * Tests the expense list and the add and update form after the same seeding as the category tests.
 * It builds today's and last month's dates in the stored "dd-MM-yyyy" form and writes rows
 * straight through DatabaseHandler. Then it opens the screens and checks the shown rows, the month
 * stepping kept in the "datetime" preferences and the currency label. Saved values are read back
 * by id.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;

public class ExpenseTest extends AppTest {
	/**
	 * The same formatter as the handler, so this string equals the date the screens store for
	 * today.
	 */
	String today = DatabaseHandler.today();
	String lastMonth;

	@Before
	public void setUp() throws InterruptedException {
		seedCategories();
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.MONTH, -1);
		// Example: 15-03-2026 gives 15-02-2026; where the earlier month is shorter, Calendar moves
		// the day back to its last day, so 31-03 gives 28-02 or 29-02.
		lastMonth = new java.text.SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	}

	@Test
	public void expenseList() {
		DatabaseHandler db = new DatabaseHandler(app);
		db.Add_Contact(new Contact("Lunch", "12.5", today, "Soup", "Food", "food.png"));
		db.Add_Contact(new Contact("Coat", "80", lastMonth, "Wool", "Clothing", "cloth.png"));
		expense screen = start(expense.class);
		ListView list = list(screen);
		// The list first shows both rows, including last month's, so the first view is not
		// filtered by month.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Lunch", row(list, 0, R.id.user_name_txt));
		assertEquals("Soup", row(list, 0, R.id.user_desc));
		assertEquals(today, row(list, 0, R.id.user_date));
		// The price shows two decimals, two spaces, then the currency label in brackets, so 12.5
		// becomes "12.50  (...)".
		assertEquals("12.50  (" + expense.gloname + ")", row(list, 0, R.id.user_price));
		assertTrue(expense.gloname.contains("$"));
		// 12.5 + 80 = 92.5: the total of all rows, kept under "expenses_one".
		assertEquals(92.5f, app.getSharedPreferences("expenses_one", 0).getFloat("expenses_one", 0), 0.001);

		click(screen, R.id.search_prv);
		assertEquals(1, list(screen).getAdapter().getCount());
		assertEquals("Coat", row(list(screen), 0, R.id.user_name_txt));
		// Only the month and year part, from index 3 on, is compared.
		assertEquals(lastMonth.substring(3), text(screen, R.id.date_search).substring(3));
		click(screen, R.id.search_next);
		// Two steps forward from last month reach next month, which has no rows, so the not-found
		// message shows.
		click(screen, R.id.search_next);
		assertTrue(shown(screen, R.id.recordnotfoundmsg));

		screen = start(expense.class);
		rowClick(list(screen), 0, R.id.btn_update);
		Intent edit = next(Add_Update_User.class);
		assertEquals("update", edit.getStringExtra("called"));
		// The first row passes its id, 1, as a string extra.
		assertEquals("1", edit.getStringExtra("USER_ID"));
		rowClick(list(screen), 0, R.id.btn_delete);
		confirm();
		// After the confirm, one row is left both in the list and in the table.
		assertEquals(1, list(screen).getAdapter().getCount());
		assertEquals(1, db.Get_Contacts().size());
		click(screen, R.id.add_btn);
		assertEquals("add", next(Add_Update_User.class).getStringExtra("called"));
	}

	@Test
	public void monthStepsRollOverTheYear() {
		expense screen = start(expense.class);
		// The preferences are changed after the screen starts, and the next step reads them: day 5
		// of December 2026 steps to January 2027 and back.
		app.getSharedPreferences("datetime", 0).edit().putInt("dates", 5).putInt("months", 12).putInt("years", 2026).commit();
		click(screen, R.id.search_next);
		assertEquals("05-01-2027", text(screen, R.id.date_search));
		click(screen, R.id.search_prv);
		assertEquals("05-12-2026", text(screen, R.id.date_search));
	}

	@Test
	public void theCurrencySymbolComesFromTheCodeInBrackets() {
		// The code in brackets, "EUR", picks the symbol "€", which the list also saves under
		// "currsimbol".
		app.getSharedPreferences("currencyshare", 0).edit().putString("currencyshare", "Euro(EUR)").commit();
		new DatabaseHandler(app).Add_Contact(new Contact("Lunch", "3", today, "Soup", "Food", "food.png"));
		ListView list = list(start(expense.class));
		assertEquals("3.00  (€)", row(list, 0, R.id.user_price));
		assertEquals("€", app.getSharedPreferences("currsimbol", 0).getString("currsimbol", null));
	}

	@Test
	public void theListsShowDollarsBeforeACurrencyIsSaved() {
		// With no currency saved, the expense, income and daily log lists all fall back to "US$".
		app.getSharedPreferences("currencyshare", 0).edit().clear().commit();
		new DatabaseHandler(app).Add_Contact(new Contact("Lunch", "3", today, "Soup", "Food", "food.png"));
		new DatabaseHandler_income(app).Add_Contact(new Contact_income("Pay", "9", today, "Tip", "Food", "food.png"));
		assertEquals("3.00  (US$)", row(list(start(expense.class)), 0, R.id.user_price));
		assertEquals("9.00  (US$)", row(list(start(income.class)), 0, R.id.user_price));
		logs day = start(logs.class);
		// The daily log shows incomes in list1 and expenses in list2.
		assertEquals("9.00  (US$)", row((ListView) day.findViewById(R.id.list1), 0, R.id.textView2));
		assertEquals("3.00  (US$)", row((ListView) day.findViewById(R.id.list2), 0, R.id.textView2));
	}

	@Test
	public void addOrUpdateAnExpense() {
		click(start(expense.class), R.id.add_btn);
		Add_Update_User form = follow(Add_Update_User.class);
		assertTrue(shown(form, R.id.add_view));
		assertEquals(today, text(form, R.id.add_date));
		// Saving an empty form sets errors on all three text fields at once.
		click(form, R.id.add_save_btn);
		assertEquals("Invalid Item Name", ((EditText) form.findViewById(R.id.add_name)).getError().toString());
		assertEquals("Invalid Price", ((EditText) form.findViewById(R.id.add_price)).getError().toString());
		assertEquals("Invalid Description", ((EditText) form.findViewById(R.id.add_desc)).getError().toString());
		choose(form, R.id.catname, "Travel");
		type(form, R.id.add_name, "Train");
		type(form, R.id.add_price, "42");
		type(form, R.id.add_desc, "Return ticket");
		click(form, R.id.add_save_btn);
		next(expense.class);
		Contact saved = new DatabaseHandler(app).Get_Contact(1);
		assertEquals("Train", saved.getName());
		assertEquals("42", saved.getprice());
		assertEquals(today, saved.getdate());
		assertEquals("Travel", saved.getcatname());
		// The image stored with the expense is the seeded "Travel" category's "plan.png".
		assertEquals("plan.png", saved.getcatimage());

		form = start(Add_Update_User.class, new Intent(app, Add_Update_User.class).putExtra("called", "update").putExtra("USER_ID", "1"));
		assertTrue(shown(form, R.id.update_view));
		// In update mode the form selects the row's category in the spinner and fills in its
		// fields.
		assertEquals("Travel", ((Spinner) form.findViewById(R.id.catname)).getSelectedItem());
		assertEquals("42", text(form, R.id.add_price));
		type(form, R.id.add_price, "45");
		click(form, R.id.update_btn);
		next(expense.class);
		assertEquals("45", new DatabaseHandler(app).Get_Contact(1).getprice());
		// Update changes the row in place, so there is still one row.
		assertEquals(1, new DatabaseHandler(app).Get_Contacts().size());
	}
}
