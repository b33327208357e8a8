/*
 * Checks the diary list. It shows the database's two seed entries and picks up an entry added
 * elsewhere when it resumes. Its add button opens an empty, editable entry, and back finishes the
 * list and starts the start screen. A row opens its entry read-only with that entry's date, text
 * and background.
 */
package com.bellario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellario.R;
import com.bellario.db.IDUS_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiaryListActivityTest {

	private static String textOf(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The seed rows, then a saved entry after resume; add opens a new entry, back the start screen. */
	@Test
	public void listShowsEveryEntryAndReloadsOnResume() {
		ActivityController<DiaryListActivity> controller = Screens.openList();
		DiaryListActivity activity = controller.get();
		ListView list = activity.findViewById(R.id.lv_diaryList);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("13-3-23 下午10:23", textOf(first, R.id.tv_item_date));
		assertTrue(textOf(first, R.id.tv_item_text).startsWith(" Is who captured my happiness!"));

		new IDUS_Data(activity).insertForDiary("today", "a new day", R.drawable.write_bg3);
		// Pausing and resuming is enough for the list to reload, and the new entry comes last,
		// after the two seed rows.
		controller.pause().resume();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("a new day", textOf(list.getAdapter().getView(2, null, list), R.id.tv_item_text));

		Screens.press(activity, "新建");
		WriteDairyActivity write = Screens.follow(activity, WriteDairyActivity.class).get();
		assertTrue(((TextView) write.findViewById(R.id.et_write_text)).isEnabled());
		assertEquals("", ((TextView) write.findViewById(R.id.et_write_text)).getText().toString());

		Screens.press(activity, "返回");
		assertTrue(activity.isFinishing());
		// Back must have started the start screen, or follow fails.
		Screens.follow(activity, BeautydairyActivity.class);
	}

	/** A row opens its entry read-only, with its date, text and background. */
	@Test
	public void rowOpensItsEntryReadOnly() {
		DiaryListActivity activity = Screens.openList().get();
		ListView list = activity.findViewById(R.id.lv_diaryList);
		// Position 1 is the second seed entry, whose row id is 2, so the key extra sent is
		// false:2.
		list.performItemClick(null, 1, 1);
		WriteDairyActivity write = Screens.follow(activity, WriteDairyActivity.class).get();
		assertEquals("false:2", write.getIntent().getStringExtra("key"));

		TextView text = write.findViewById(R.id.et_write_text);
		assertEquals("13-3-23 下午11:32", ((TextView) write.findViewById(R.id.tv_write_date)).getText().toString());
		assertTrue(text.getText().toString().startsWith("习惯了闲的没事就看你"));
		// An entry opened from the list cannot be edited until the edit menu item is chosen, as
		// WriteDairyActivityTest shows.
		assertFalse(text.isEnabled());
		assertEquals(R.drawable.list_bg,
				shadowOf(write.findViewById(R.id.ll_write_bg).getBackground()).getCreatedFromResId());
	}
}
