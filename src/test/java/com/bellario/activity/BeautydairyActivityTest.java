/*
 * Exercises the start screen. Its three buttons appear one after another. The lock button stores a
 * hashed password, or removes it when the right one is typed. The start button opens the diary
 * list at once, or only after the stored password is given. Exit closes the screen. The password
 * lives in the app database, so it carries over to start screens built later in the same test.
 */
package com.bellario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellario.R;
import com.bellario.db.IDUS_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeautydairyActivityTest {

	/** The three buttons are hidden at first and shown, animated, after their delays. */
	@Test
	public void startScreenRevealsButtonsOneAfterAnother() throws Exception {
		ActivityController<BeautydairyActivity> controller = Robolectric
				.buildActivity(BeautydairyActivity.class).create();
		BeautydairyActivity activity = controller.get();
		View start = activity.findViewById(R.id.tv_main_start);
		View lockUp = activity.findViewById(R.id.tv_main_lockUp);
		View exit = activity.findViewById(R.id.tv_main_exit);
		assertEquals(View.INVISIBLE, start.getVisibility());
		assertEquals(View.INVISIBLE, lockUp.getVisibility());
		assertEquals(View.INVISIBLE, exit.getVisibility());
		controller.start().resume().visible();

		// The sleep lets 700 ms of real time pass, and idle runs what the main looper has queued
		// by then; only the start button is shown so far, and the other two follow after a further
		// 900 ms.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, start.getVisibility());
		assertEquals(View.INVISIBLE, exit.getVisibility());

		Thread.sleep(900);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, lockUp.getVisibility());
		assertEquals(View.VISIBLE, exit.getVisibility());
		assertNotNull(exit.getAnimation());
	}

	/**
	 * Fills the password field of the latest dialog, presses its positive button and drains the
	 * main looper, so the click's effects have run before the caller checks them.
	 */
	private static AlertDialog answer(String password) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_password)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** A typed password is stored, hashed, and shown as unLock, also on a new start screen; an empty one stores nothing. */
	@Test
	public void lockStoresANonEmptyPassword() {
		BeautydairyActivity activity = Robolectric.buildActivity(BeautydairyActivity.class).setup().get();
		Button lockUp = activity.findViewById(R.id.tv_main_lockUp);

		lockUp.performClick();
		answer("");
		// Confirming with empty text adds no row and leaves the label at lock.
		assertEquals(0, Screens.rows(activity, "tab_password"));
		assertEquals(activity.getString(R.string.lock), lockUp.getText().toString());

		lockUp.performClick();
		answer("s3cret");
		// The first stored password has row id 1 in tab_password.
		String stored = new IDUS_Data(activity).fetch_String("tab_password", "password", "_password_ID", 1);
		// The stored value does not contain the plain text, yet checkPassword accepts it.
		assertFalse(stored.contains("s3cret"));
		assertTrue(IDUS_Data.checkPassword(stored, "s3cret"));
		assertEquals(activity.getString(R.string.unLock), lockUp.getText().toString());

		// A fresh start screen takes its label from the stored row, not from the first activity.
		BeautydairyActivity again = Robolectric.buildActivity(BeautydairyActivity.class).setup().get();
		assertEquals(again.getString(R.string.unLock),
				((Button) again.findViewById(R.id.tv_main_lockUp)).getText().toString());
	}

	/** With no password the list opens at once; a wrong one toasts, the right one unlocks. */
	@Test
	public void unlockOpensTheListOnlyForTheRightPassword() {
		BeautydairyActivity activity = Robolectric.buildActivity(BeautydairyActivity.class).setup().get();
		activity.findViewById(R.id.tv_main_start).performClick();
		assertEquals(DiaryListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Inserting the row directly skips the lock dialog; the screen built next picks it up.
		new IDUS_Data(activity).insertForPassword("s3cret");
		activity = Robolectric.buildActivity(BeautydairyActivity.class).setup().get();
		Button lockUp = activity.findViewById(R.id.tv_main_lockUp);
		assertEquals(activity.getString(R.string.unLock), lockUp.getText().toString());
		activity.findViewById(R.id.tv_main_start).performClick();
		// S3cret differs from the stored password only in case, and it is still rejected.
		AlertDialog dialog = answer("S3cret");
		assertEquals(View.GONE, dialog.findViewById(R.id.tv_password).getVisibility());
		assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A failed unlock leaves the stored row in place.
		assertEquals(1, Screens.rows(activity, "tab_password"));

		// With a password stored, the lock button asks for it; the right one deletes the row,
		// resets the label and, as the follow below shows, opens the list.
		lockUp.performClick();
		answer("s3cret");
		assertEquals(0, Screens.rows(activity, "tab_password"));
		assertEquals(activity.getString(R.string.lock), lockUp.getText().toString());
		Screens.follow(activity, DiaryListActivity.class);
	}

	@Test
	public void exitFinishesTheStartScreen() {
		BeautydairyActivity activity = Robolectric.buildActivity(BeautydairyActivity.class).setup().get();
		activity.findViewById(R.id.tv_main_exit).performClick();
		assertTrue(activity.isFinishing());
	}
}
