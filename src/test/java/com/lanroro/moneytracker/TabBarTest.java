/*
 * Walks the settings rows and the tab bar. Each tab opens its screen, the settings screen's own
 * tab does nothing, and leaving settings clears the "temp_image" preferences.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class TabBarTest extends AppTest {

	@Test
	public void settingsAndTabBar() throws InterruptedException {
		saveProfile("1500");
		settings screen = start(settings.class);
		click(screen, R.id.rcat);
		next(cat_display.class);
		click(screen, R.id.rmembers);
		next(members_add.class);

		click(screen, R.id.txt_setting);
		click(screen, R.id.img_setting);
		// Both settings tab targets are inert on the settings screen: no activity starts and the
		// screen stays open.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(screen.isFinishing());

		// A stored temporary image path must be cleared when the expense tab finishes this screen.
		app.getSharedPreferences("temp_image", 0).edit().putString("temp_image", "/sdcard/a.png").commit();
		click(screen, R.id.txt_expense);
		next(expense.class);
		assertTrue(screen.isFinishing());
		assertTrue(app.getSharedPreferences("temp_image", 0).getAll().isEmpty());
		click(start(expense.class), R.id.img_income);
		next(income.class);
		click(start(income.class), R.id.txt_saving);
		next(mysaving.class);
		click(start(mysaving.class), R.id.img_log);
		next(logs.class);
		click(start(logs.class), R.id.txt_setting);
		next(settings.class);
	}
}
