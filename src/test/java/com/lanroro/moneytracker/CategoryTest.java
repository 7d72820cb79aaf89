/*
 * Drives the category screens under Robolectric, after setUp has saved a profile and opened the
 * category list once so the default categories exist. Tests move between the list, the add and
 * edit form, the icon grid and the gallery pick by clicks, then check the result by reading the
 * categories database through category(). pickIcon goes form to grid and back to the form.
 * openMine adds a category and reopens it for editing from row 17, right after the 17 seeded rows.
 */
package com.lanroro.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CategoryTest extends AppTest {

	@Before
	public void setUp() throws InterruptedException {
		seedCategories();
	}

	static void tap(ListView list, int position) {
		// The position doubles as the id and no view is passed, which is enough for the list's
		// click listener to act as on a tap.
		list.performItemClick(null, position, position);
		idle();
	}

	/** The category's row as (id, name, date, image), or null. */
	String[] category(String name) {
		Cursor c = new DBAdapter_cat(app).open().getContactbyname(name);
		// moveToFirst is false when no row matches, which gives null; the values follow the
		// cursor's _id, name, date, image order.
		return c.moveToFirst() ? new String[] { c.getString(0), c.getString(1), c.getString(2), c.getString(3) } : null;
	}

	cat_add pickIcon(cat_add form, int position) {
		click(form, R.id.cat_image1);
		assset_gridview grid = follow(assset_gridview.class);
		GridView icons = (GridView) grid.findViewById(R.id.gridView1);
		// Grid position 0 is the icon that addACategory later finds stored as "book.png".
		icons.performItemClick(null, position, position);
		return follow(cat_add.class);
	}

	cat_add openMine(String name) {
		cat_add form = start(cat_add.class, new Intent(app, cat_add.class).putExtra("update", false));
		type(form, R.id.cat_name, name);
		form = pickIcon(form, 0);
		click(form, R.id.save_cat_alone);
		cat_display categories = follow(cat_display.class);
		// The 17 seeded rows fill positions 0 to 16, so the category just added is at position 17.
		tap(list(categories), 17);
		return follow(cat_add.class);
	}

	@Test
	public void categoryList() {
		cat_display categories = start(cat_display.class);
		ListView list = list(categories);
		// The seeded list has 17 rows. Row 0 is built in, so it shows sys_cat and hides new_cat;
		// row 16, named "Add New Category", shows new_cat.
		assertEquals(17, list.getAdapter().getCount());
		View food = list.getAdapter().getView(0, null, list);
		assertTrue(food.findViewById(R.id.sys_cat).getVisibility() == View.VISIBLE);
		assertFalse(food.findViewById(R.id.new_cat).getVisibility() == View.VISIBLE);
		View last = list.getAdapter().getView(16, null, list);
		assertTrue(last.findViewById(R.id.new_cat).getVisibility() == View.VISIBLE);

		tap(list, 0);
		assertEquals("You can not edit or delete this category", ShadowToast.getTextOfLatestToast());
		// A built-in row only shows a toast, so no activity is queued to start.
		assertNull(shadowOf(app).getNextStartedActivity());
		tap(list, 16);
		Intent edit = next(cat_add.class);
		assertTrue(edit.getBooleanExtra("update", false));
		assertEquals("Add New Category", edit.getStringExtra("name"));
		click(categories, R.id.add_btn);
		assertFalse(next(cat_add.class).getBooleanExtra("update", true));
		click(categories, R.id.backbtn);
		next(settings.class);
	}

	@Test
	public void addACategory() {
		click(start(cat_display.class), R.id.add_btn);
		cat_add form = follow(cat_add.class);
		assertTrue(shown(form, R.id.save_cat_alone));
		// With no name, an emptied date and no icon, all three checks fail on one save: two field
		// errors and a toast.
		type(form, R.id.cat_date, "");
		click(form, R.id.save_cat_alone);
		assertEquals("Invalid Category Name", ((EditText) form.findViewById(R.id.cat_name)).getError().toString());
		assertEquals("Invalid Date", ((EditText) form.findViewById(R.id.cat_date)).getError().toString());
		assertEquals("Select any Image", ShadowToast.getTextOfLatestToast());

		type(form, R.id.cat_name, "Books");
		// A touch-down on the date field opens the date picker. Month 1 is zero-based, so 3
		// February 2026 shows as "03-02-2026".
		form.findViewById(R.id.cat_date).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, 1, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("03-02-2026", text(form, R.id.cat_date));
		form = pickIcon(form, 0);
		click(form, R.id.save_cat_alone);
		next(cat_display.class);
		String[] books = category("Books");
		// The seeded rows took ids 1 to 17, so the first added category gets 18.
		assertEquals("18", books[0]);
		assertEquals("03-02-2026", books[2]);
		assertEquals("book.png", books[3]);
	}

	/** The device's gallery: each picked image is a file under /sdcard/DCIM named by its id. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor images = new MatrixCursor(columns);
			// Example: a picked Uri ending in "7" becomes "/sdcard/DCIM/7.png", the value later
			// checked in the category's image column.
			images.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() + ".png" });
			return images;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Test
	public void anIconFromTheGallery() {
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		cat_add form = start(cat_add.class, new Intent(app, cat_add.class).putExtra("update", false));
		type(form, R.id.cat_name, "Pets");
		((ViewGroup) form.findViewById(R.id.cat_image1).getParent()).getChildAt(2).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// "7" is appended to the pick's own Uri, so the Gallery provider answers that query with
		// "/sdcard/DCIM/7.png".
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
		click(form, R.id.save_cat_alone);
		assertEquals("/sdcard/DCIM/7.png", category("Pets")[3]);
	}

	@Test
	public void aGalleryPickIsKeptAcrossARotationOfItsOwnForm() {
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		// A path left in "temp_image" before this form existed must not count as its pick: after a
		// recreate the add form still reports no image and saves nothing.
		app.getSharedPreferences("temp_image", 0).edit().putString("temp_image", "/sdcard/DCIM/3.png").commit();
		ActivityController<cat_add> add = Robolectric.buildActivity(cat_add.class, new Intent(app, cat_add.class).putExtra("update", false)).setup();
		add.recreate();
		type(add.get(), R.id.cat_name, "Pets");
		click(add.get(), R.id.save_cat_alone);
		assertEquals("Select any Image", ShadowToast.getTextOfLatestToast());
		assertNull(category("Pets"));

		String[] food = category("Food");
		ActivityController<cat_add> edit = Robolectric.buildActivity(cat_add.class, new Intent(app, cat_add.class).putExtra("update", true)
				.putExtra("id", food[0]).putExtra("name", food[1]).putExtra("date", food[2]).putExtra("image", food[3])).setup();
		((ViewGroup) edit.get().findViewById(R.id.cat_image1).getParent()).getChildAt(2).performClick();
		Intent pick = shadowOf(edit.get()).getNextStartedActivityForResult().intent;
		shadowOf(edit.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
		// The recreate comes after the result, so save_cat must still write the picked path after
		// the restart.
		edit.recreate();
		click(edit.get(), R.id.save_cat);
		assertEquals("/sdcard/DCIM/7.png", category("Food")[3]);
	}

	@Test
	public void rowsWhoseIconIsMissingStillShow() {
		new DBAdapter_cat(app).open().insertContact("Old", "01-01-2026", "gone.png");
		// "gone.png" has no matching asset, yet both the category list and the expense list must
		// still build the row.
		new DatabaseHandler(app).Add_Contact(new Contact("Lunch", "3", DatabaseHandler.today(), "Soup", "Old", "gone.png"));
		assertEquals("Old", row(list(start(cat_display.class)), 17, R.id.textView1));
		assertEquals("Lunch", row(list(start(expense.class)), 0, R.id.user_name_txt));
	}

	@Test
	public void addACategoryFromTheExpenseForm() {
		Add_Update_User form = start(Add_Update_User.class, new Intent(app, Add_Update_User.class).putExtra("called", "add"));
		choose(form, R.id.catname, "Add New Category");
		cat_add category = follow(cat_add.class);
		type(category, R.id.cat_name, "Pets");
		category = pickIcon(category, 17);
		click(category, R.id.save_cat_alone);
		form = follow(Add_Update_User.class);
		// Coming back from the new category, the expense form selects it in the spinner; grid
		// position 17 is stored as "pets.png".
		assertEquals("Pets", ((android.widget.Spinner) form.findViewById(R.id.catname)).getSelectedItem());
		assertEquals("pets.png", category("Pets")[3]);
	}

	@Test
	public void editOrDeleteACategory() {
		cat_add form = openMine("Books");
		assertTrue(shown(form, R.id.update_view));
		assertTrue(shown(form, R.id.delete_cat));
		type(form, R.id.cat_name, "Novels");
		click(form, R.id.save_cat);
		next(cat_display.class);
		assertNull(category("Books"));
		assertEquals("book.png", category("Novels")[3]);

		form = openNovels();
		// Adds an expense and an income in "Novels" and one expense in "Food"; deleting Novels
		// must leave only the Food expense and no income.
		new DatabaseHandler(app).Add_Contact(new Contact("Atlas", "30", "02-02-2026", "Maps", "Novels", "book.png"));
		new DatabaseHandler_income(app).Add_Contact(new Contact_income("Sold", "10", "02-02-2026", "Old", "Novels", "book.png"));
		new DatabaseHandler(app).Add_Contact(new Contact("Lunch", "9", "02-02-2026", "Soup", "Food", "food.png"));
		click(form, R.id.delete_cat);
		confirm();
		next(cat_display.class);
		assertNull(category("Novels"));
		assertEquals(1, new DatabaseHandler(app).Get_Contacts().size());
		assertEquals(0, new DatabaseHandler_income(app).Get_Contacts().size());
	}

	cat_add openNovels() {
		tap(list(start(cat_display.class)), 17);
		return follow(cat_add.class);
	}

	@Test
	public void deleteAfterAnIconPickRemovesTheCategorysLogs() {
		// After an icon pick the form comes back in its update_view1 layout, whose delete button
		// must also remove the category's expenses and incomes.
		cat_add form = pickIcon(openMine("Books"), 3);
		assertTrue(shown(form, R.id.update_view1));
		new DatabaseHandler(app).Add_Contact(new Contact("Atlas", "30", "02-02-2026", "Maps", "Books", "book.png"));
		new DatabaseHandler_income(app).Add_Contact(new Contact_income("Sold", "10", "02-02-2026", "Old", "Books", "book.png"));
		click(form, R.id.deletecatafter);
		confirm();
		assertNull(category("Books"));
		assertEquals(0, new DatabaseHandler(app).Get_Contacts().size());
		assertEquals(0, new DatabaseHandler_income(app).Get_Contacts().size());
	}

	@Test
	public void pickACategoryIcon() {
		cat_add form = openMine("Books");
		click(form, R.id.cat_image1);
		assset_gridview grid = follow(assset_gridview.class);
		GridView icons = (GridView) grid.findViewById(R.id.gridView1);
		// The grid lists 24 asset icons, and the title of cell 10 is "food.png".
		assertEquals(24, icons.getAdapter().getCount());
		View cell = icons.getAdapter().getView(10, null, icons);
		assertEquals("food.png", ((android.widget.TextView) cell.findViewById(R.id.textView1)).getText().toString());

		icons.performItemClick(null, 10, 10);
		Intent back = next(cat_add.class);
		// The chosen asset comes back under the extra key "iamge", with the category's name and id
		// passed along unchanged.
		assertEquals("food.png", back.getStringExtra("iamge"));
		assertEquals("Books", back.getStringExtra("name"));
		assertEquals("18", back.getStringExtra("id"));
		form = start(cat_add.class, back);
		assertEquals("Books", text(form, R.id.cat_name));
		// updatecatafter saves the picked icon to the row with that id.
		click(form, R.id.updatecatafter);
		assertEquals("food.png", category("Books")[3]);
	}
}
