/*
 * Checks the saving screen: income minus expense, the budget, the projected amount for the chosen
 * period, and the summary message. totals inserts optional records dated today, opens the income
 * and expense screens first and then the saving screen. It also caches the currency symbol from
 * "currsimbol" for building the expected strings.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;

public class SavingTest extends AppTest {
	String today = DatabaseHandler.today();
	String symbol;

	@Before
	public void saveTheProfile() throws InterruptedException {
		saveProfile("1500");
	}

	mysaving totals(String income, String expense) {
		if (income != null)
			new DatabaseHandler_income(app).Add_Contact(new Contact_income("Pay", income, today, "Job", "Salary and wages", "salary.png"));
		if (expense != null)
			new DatabaseHandler(app).Add_Contact(new Contact("Rent", expense, today, "Flat", "Living", "renting.png"));
		start(income.class);
		start(expense.class);
		symbol = app.getSharedPreferences("currsimbol", 0).getString("currsimbol", "");
		return start(mysaving.class);
	}

	/**
	 * Reads, through the Robolectric shadow, the drawable resource a view's background was created
	 * from. This shows whether a period button is drawn as selected.
	 */
	static int background(mysaving screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void mySaving() {
		mysaving screen = totals("1000", "400");
		assertEquals("1000.00  " + symbol, text(screen, R.id.income));
		assertEquals("400.00  " + symbol, text(screen, R.id.expens));
		assertEquals("1500.00  " + symbol, text(screen, R.id.budget));
		// 1000 - 400 = 600. That figure is also stored as "600.0" in the mysaving preferences.
		assertEquals("600.00  " + symbol, text(screen, R.id.saving));
		assertEquals("1200.00  " + symbol, text(screen, R.id.preamount));
		assertEquals("Congratulations! Your budget is in surplus. (i.e Income: 1000.00 vs Expense: 400.00 )", text(screen, R.id.mess));
		assertEquals("600.0", app.getSharedPreferences("mysaving", 0).getString("mysaving", null));

		// The period buttons scale the saving: 600 × 3 = 1800, 600 × 6 = 3600 and 600 × 12 = 7200.
		// Selecting another button returns n3 to its plain drawable.
		click(screen, R.id.n3);
		assertEquals("1800.00  " + symbol, text(screen, R.id.preamount));
		assertEquals(R.drawable.next_3_selected, background(screen, R.id.n3));
		click(screen, R.id.n6);
		assertEquals("3600.00  " + symbol, text(screen, R.id.preamount));
		click(screen, R.id.ny);
		assertEquals("7200.00  " + symbol, text(screen, R.id.preamount));
		assertEquals(R.drawable.next_year_selected, background(screen, R.id.ny));
		assertEquals(R.drawable.next_3, background(screen, R.id.n3));
		click(screen, R.id.nm);
		assertEquals("1200.00  " + symbol, text(screen, R.id.preamount));
		assertEquals(R.drawable.next_month_selected, background(screen, R.id.nm));
	}

	@Test
	public void spendingMoreThanTheIncomeIsToldAndTheSavingIsNegative() {
		mysaving screen = totals("300", "450.5");
		// 300 - 450.5 = -150.50, which stays negative and comes with the overspending message.
		assertEquals("-150.50  " + symbol, text(screen, R.id.saving));
		assertEquals("You are spending more than you earn. (i.e Income: 300.00 vs Expense: 450.50 )", text(screen, R.id.mess));
	}

	@Test
	public void noIncomeAndNoExpense() {
		mysaving screen = totals(null, null);
		// With neither record, the message changes and the projection reads 0.00 with no symbol
		// after it.
		assertEquals("No Income & No Expense", text(screen, R.id.mess));
		assertEquals("0.00  ", text(screen, R.id.preamount));
	}
}
