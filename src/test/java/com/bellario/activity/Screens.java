/*
 * Helpers shared by the screen tests. They move to the next screen by taking the intent the
 * current one started and building the target activity from it, so extras pass along as in the
 * app. They also count table rows straight from the database.
 */
package com.bellario.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bellario.R;
import com.bellario.db.IDUS_Data;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the screens the way the app joins them: each next screen from the intent it sends. */
final class Screens {

	private Screens() {
	}

	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the next started screen has the expected type; the intent is taken off the
		// queue either way.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static ActivityController<DiaryListActivity> openList() {
		BeautydairyActivity start = Robolectric.buildActivity(BeautydairyActivity.class).setup().get();
		start.findViewById(R.id.tv_main_start).performClick();
		return follow(start, DiaryListActivity.class);
	}

	/** Clicks the view that shows this text (the list's add and back buttons have no id). */
	static void press(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may match, so a missing or ambiguous label fails instead of clicking
		// the wrong view.
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	static int rows(Context context, String table) {
		return new IDUS_Data(context).fetchAllData(table, null).getCount();
	}
}
