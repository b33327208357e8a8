/*
 * Tests the entry screen through its menu, whose items 0 to 3 act here as background, edit, delete
 * and save. Save or back stores a new entry only when it has text, and updates an opened one.
 * Delete removes a stored entry. The background picked in the Gallery is shown and stored, and the
 * screen carries an ad banner. Each entry is reached from the start screen and the list, as a user
 * would reach it.
 */
package com.bellario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellario.R;
import com.bellario.db.IDUS_Data;

import java.text.SimpleDateFormat;

import net.youmi.android.banner.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WriteDairyActivityTest {

	/**
	 * The list screen the entry came from, rebuilt by each helper call.
	 */
	private DiaryListActivity list;

	private WriteDairyActivity newEntry() {
		list = Screens.openList().get();
		Screens.press(list, "新建");
		return Screens.follow(list, WriteDairyActivity.class).get();
	}

	/**
	 * Clicks the list row at this position; position 0 is the first seed entry, with row id 1.
	 */
	private WriteDairyActivity openEntry(int row) {
		list = Screens.openList().get();
		((ListView) list.findViewById(R.id.lv_diaryList)).performItemClick(null, row, row);
		return Screens.follow(list, WriteDairyActivity.class).get();
	}

	private static EditText text(WriteDairyActivity write) {
		return write.findViewById(R.id.et_write_text);
	}

	/**
	 * Back goes through the screen's onKeyDown, the path that saves or updates the entry in these
	 * tests.
	 */
	private static void back(WriteDairyActivity write) {
		write.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static String storedText(WriteDairyActivity write, long id) {
		return new IDUS_Data(write).fetch_String("tab_diary", "diary_text", "_diary_ID", id);
	}

	/** Dated now; Save or back inserts a non-empty entry and returns to the list; empty text stores nothing. */
	@Test
	public void newEntryIsInsertedOnlyWithText() throws Exception {
		WriteDairyActivity write = newEntry();
		String date = ((TextView) write.findViewById(R.id.tv_write_date)).getText().toString();
		// The shown date is parsed with SimpleDateFormat's default pattern and must lie within
		// 120000 ms, two minutes, of now.
		long shown = new SimpleDateFormat().parse(date).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - shown) < 120000);

		text(write).setText("first");
		shadowOf(write).clickMenuItem(3);
		assertTrue(write.isFinishing());
		Screens.follow(write, DiaryListActivity.class);
		// The first new entry gets row id 3, after the two seed rows, and keeps the date shown
		// when the screen opened.
		assertEquals("first", storedText(write, 3));
		assertEquals(date, new IDUS_Data(write).fetch_String("tab_diary", "diary_date", "_diary_ID", 3));

		write = newEntry();
		text(write).setText("second");
		back(write);
		Screens.follow(write, DiaryListActivity.class);
		assertEquals("second", storedText(write, 4));

		write = newEntry();
		shadowOf(write).clickMenuItem(3);
		write = newEntry();
		back(write);
		// Saving and then pressing back with empty text each left the count at 4: the two seeds
		// plus the two saved entries.
		assertEquals(4, Screens.rows(write, "tab_diary"));
	}

	/** Edit enables the text; Save or back updates the row. */
	@Test
	public void editUpdatesTheEntry() {
		WriteDairyActivity write = openEntry(0);
		shadowOf(write).clickMenuItem(1);
		assertTrue(text(write).isEnabled());
		text(write).setText("changed");
		shadowOf(write).clickMenuItem(3);
		Screens.follow(write, DiaryListActivity.class);
		assertEquals("changed", storedText(write, 1));

		write = openEntry(1);
		shadowOf(write).clickMenuItem(1);
		text(write).setText("changed by back");
		back(write);
		assertEquals("changed by back", storedText(write, 2));
		// Still two rows, so both edits updated existing entries instead of adding new ones.
		assertEquals(2, Screens.rows(write, "tab_diary"));
	}

	/** Delete removes a stored entry; a new one is just dropped. */
	@Test
	public void deleteRemovesOnlyAStoredEntry() {
		WriteDairyActivity write = openEntry(0);
		shadowOf(write).clickMenuItem(2);
		assertTrue(write.isFinishing());
		Screens.follow(write, DiaryListActivity.class);
		assertEquals(1, Screens.rows(write, "tab_diary"));
		// Row id 1 is gone, so the opened seed entry was removed and not the other one.
		assertEquals(0, new IDUS_Data(write).fetchAllData("tab_diary", "_diary_ID", 1).getCount());

		write = newEntry();
		text(write).setText("never saved");
		shadowOf(write).clickMenuItem(2);
		// Deleting an entry that was never saved leaves the table as it was.
		assertEquals(1, Screens.rows(write, "tab_diary"));
	}

	/** The Gallery shows the 13 backgrounds; selecting one shows it and its number, and Save stores it. */
	@Test
	public void chosenBackgroundIsShownAndStored() {
		WriteDairyActivity write = newEntry();
		shadowOf(write).clickMenuItem(0);
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		Gallery gallery = dialog.findViewById(R.id.gallery_bg);
		assertEquals(13, gallery.getAdapter().getCount());
		gallery.setSelection(5);
		// Idling the main looper lets the selection's effects run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout bg = write.findViewById(R.id.ll_write_bg);
		assertEquals(R.drawable.write_bg5, shadowOf(bg.getBackground()).getCreatedFromResId());
		// Position 5 shows write_bg5, and the label shows the position plus one, 6.
		assertEquals("6", ((TextView) dialog.findViewById(R.id.tv_bg)).getText().toString());

		text(write).setText("blue day");
		shadowOf(write).clickMenuItem(3);
		// The stored background is the drawable resource id itself.
		assertEquals(R.drawable.write_bg5,
				new IDUS_Data(write).fetch_int("tab_diary", "diary_bg", "_diary_ID", 3));
	}

	/** The write screen opens with the ad banner in adLayout. */
	@Test
	public void writeScreenShowsTheAdBanner() {
		WriteDairyActivity write = newEntry();
		LinearLayout adLayout = write.findViewById(R.id.adLayout);
		assertEquals(1, adLayout.getChildCount());
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
	}
}
