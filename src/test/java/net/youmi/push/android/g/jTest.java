/*
 * Round-trips every constant of j through its int code, then pins two codes and the fallback for
 * codes with no constant.
 */
package net.youmi.push.android.g;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class jTest {

	/** Each constant's code maps back to it; -1 and unknown codes give SRC_UNKNOW. */
	@Test
	public void codesMapBothWays() {
		for (j source : j.values()) {
			assertEquals(source, j.a(source.a()));
		}
		assertEquals(2, j.SRC_APP_RECOMMEND.a());
		assertEquals(-1, j.SRC_UNKNOW.a());
		assertEquals(j.SRC_UNKNOW, j.a(-1));
		assertEquals(j.SRC_UNKNOW, j.a(4));
	}
}
