package com.bellario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bellario.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BeautydairyActivityTest {

	/** Job 1: the three buttons are hidden at first and shown, animated, after their delays. */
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
}
