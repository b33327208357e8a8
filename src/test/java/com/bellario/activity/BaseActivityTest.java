/*
 * Checks the navigation helpers called on a list screen. Each jumpFromTo form starts the named
 * screen with the given String, int or serializable extra. The result form with an extra keeps the
 * caller open, and the plain result form also finishes it.
 */
package com.bellario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/** Each jumpFromTo form starts its target with its extra; the plain result form finishes the caller. */
	@Test
	public void jumpsStartTheNamedActivityWithTheirExtras() {
		DiaryListActivity caller = Robolectric.buildActivity(DiaryListActivity.class).setup().get();
		// Each getNextStartedActivity call takes the next recorded intent off the shadow's queue,
		// so every assertion reads the intent of the call just before it.
		ShadowActivity shadow = shadowOf(caller);

		caller.jumpFromTo(caller, WriteDairyActivity.class);
		assertEquals(WriteDairyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		caller.jumpFromTo(caller, WriteDairyActivity.class, "key", "false:1");
		assertEquals("false:1", shadow.getNextStartedActivity().getStringExtra("key"));
		caller.jumpFromTo(caller, WriteDairyActivity.class, "n", 5);
		assertEquals(5, shadow.getNextStartedActivity().getIntExtra("n", 0));
		Date when = new Date(1000);
		// The cast picks the overload with an Object value, and the Date comes back as a
		// serializable extra.
		caller.jumpFromTo(caller, WriteDairyActivity.class, "when", (Object) when);
		assertEquals(when, shadow.getNextStartedActivity().getSerializableExtra("when"));

		caller.jumpFromToForResult(caller, WriteDairyActivity.class, "key", "x", 8);
		ShadowActivity.IntentForResult withExtra = shadow.getNextStartedActivityForResult();
		assertEquals(8, withExtra.requestCode);
		assertEquals("x", withExtra.intent.getStringExtra("key"));
		assertFalse(caller.isFinishing());

		caller.jumpFromToForResult(caller, BeautydairyActivity.class, 9);
		Intent plain = shadow.getNextStartedActivityForResult().intent;
		assertEquals(BeautydairyActivity.class.getName(), plain.getComponent().getClassName());
		// Only the form without an extra finishes the caller; the result form with an extra left
		// it open above.
		assertTrue(caller.isFinishing());
	}
}
