/*
 * Checks the database helper against the seeded database. A diary entry is inserted, read back
 * through each typed getter by id or by another column's value, updated and deleted, after which
 * the table is back to its two seed rows. A password is stored, verified and deleted.
 * DataBaseAdapter.switch_img turns an image file into PNG bytes.
 */
package com.bellario.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IDUS_DataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Entries and passwords go in, change, come back by long and String keys, and go out. */
	@Test
	public void entriesAndPasswordsAreStoredReadAndDeleted() {
		IDUS_Data data = new IDUS_Data(context);
		long id = data.insertForDiary("14-1-1", "hello", 42);
		// The new id is 3 because the two seed rows hold ids 1 and 2.
		assertEquals(3, id);
		assertEquals("hello", data.fetch_String("tab_diary", "diary_text", "_diary_ID", id));
		assertEquals(42, data.fetch_int("tab_diary", "diary_bg", "_diary_ID", id));
		assertEquals(42f, data.fetch_float("tab_diary", "diary_bg", "_diary_ID", id), 0f);
		assertEquals("14-1-1", data.fetch_String("tab_diary", "diary_date", "diary_text", "hello"));
		// The key may also be a String; "3" still matches row id 3.
		assertEquals(42, data.fetch_int("tab_diary", "diary_bg", "_diary_ID", "3"));

		data.updataForDiary(id, "14-1-2", "bye", 7);
		// The cursor is read without moveToFirst, so fetchData and fetchAllData hand it back
		// already on its first row.
		Cursor byLong = data.fetchData("tab_diary", new String[] { "diary_date", "diary_bg" }, "_diary_ID", id);
		assertEquals("14-1-2", byLong.getString(0));
		assertEquals(7, byLong.getInt(1));
		Cursor byString = data.fetchData("tab_diary", new String[] { "diary_text" }, "diary_date", "14-1-2");
		assertEquals("bye", byString.getString(0));
		Cursor all = data.fetchAllData("tab_diary", "_diary_ID", id);
		assertEquals("bye", all.getString(all.getColumnIndex("diary_text")));

		assertEquals(1, data.deleteForDiary(id));
		// A second delete of the same id affects no rows and returns 0.
		assertEquals(0, data.deleteForDiary(id));
		assertEquals(0, data.fetchData("tab_diary", "diary_text", "_diary_ID", id).getCount());
		assertEquals(2, data.fetchAllData("tab_diary", null).getCount());

		long pass = data.insertForPassword("pw");
		assertTrue(IDUS_Data.checkPassword(data.fetch_String("tab_password", "password", "_password_ID", pass), "pw"));
		assertEquals(1, data.deleteForPassword(pass));
		assertEquals(0, data.fetchAllData("tab_password", new String[] { "password" }).getCount());
	}

	/** switch_img re-encodes an image file as PNG bytes of the same size. */
	@Test
	public void switchImgGivesPngBytes() throws Exception {
		File file = new File(context.getCacheDir(), "face.jpg");
		// A 7 by 5 JPEG is written with javax.imageio, which runs on the test JVM.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", file);

		byte[] png = new DataBaseAdapter(context).switch_img(file.getPath());
		// Every PNG file starts with the signature byte 0x89 followed by P, N and G.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(7, decoded.getWidth());
		assertEquals(5, decoded.getHeight());
	}
}
