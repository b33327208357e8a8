/*
 * Edits one diary entry, either new or loaded by id, with a chosen background, and saves it to
 * tab_diary through the data helper. The static flag, set by the list screen before launching,
 * selects the mode: 1 loads the row named in the "key" extra, 0 starts blank with the current
 * date. Save, delete and the back key each finish this screen and start the list again. The
 * options menu can also re-enable editing or pick a background.
 */
package com.bellario.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellario.R;
import com.bellario.adapter.GalleryAdapter;
import com.bellario.db.IDUS_Data;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class WriteDairyActivity extends BaseActivity {
	IDUS_Data mIdus_Data;
	TextView date;
	EditText text;
	LinearLayout bg;
	Button save_btn;
	/**
	 * Resource id of the current background; it is stored as the entry's diary_bg value and
	 * defaults to the last gallery image.
	 */
	int bgImg = R.drawable.list_bg;
	long id;
	/**
	 * Gallery choices in display order; position p shows label p+1, so the 13 entries read 1 to
	 * 13.
	 */
	Integer[] imgIds = new Integer[] { R.drawable.write_bg,
			R.drawable.write_bg1, R.drawable.write_bg2, R.drawable.write_bg3,
			R.drawable.write_bg4, R.drawable.write_bg5, R.drawable.write_bg6,
			R.drawable.write_bg7, R.drawable.write_bg8, R.drawable.write_bg9,
			R.drawable.write_bg10, R.drawable.write_bg12, R.drawable.list_bg };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writedairyactivity);

		AdManager.getInstance(this).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", false);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		adLayout.addView(adView);

		mIdus_Data = new IDUS_Data(this);
		date = (TextView) findViewById(R.id.tv_write_date);
		text = (EditText) findViewById(R.id.et_write_text);
		bg = (LinearLayout) findViewById(R.id.ll_write_bg);
		if (flag == 1) {
			Bundle bundle = getIntent().getExtras();
			// "key" has the form "<editable>:<diary id>"
			String keys[] = bundle.getString("key").split(":");
			if(keys[0].equals("false")){
				// A "false" prefix opens the entry read-only until the edit menu item re-enables
				// the field.
				text.setEnabled(false);
			}
			id = Long.parseLong(keys[1]);
			date.setText(mIdus_Data.fetch_String("tab_diary", "diary_date",
					"_diary_ID", id));
			text.setText(mIdus_Data.fetch_String("tab_diary", "diary_text",
					"_diary_ID", id));
			bgImg = mIdus_Data.fetch_int("tab_diary", "diary_bg", "_diary_ID",
					id);
			bg.setBackgroundResource(bgImg);
		} else {
			date.setText(getStringDateShort());
		}

	}

	/**
	 * The no-argument SimpleDateFormat uses the default locale's short date and time pattern.
	 */
	public static String getStringDateShort() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat();
		String dateString = formatter.format(currentTime);
		return dateString;
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids 0 to 3 are choose background, edit, delete and save, matched by the switch in
		// onOptionsItemSelected.
		menu.add(0, 0, 0, "选择背景");

		menu.add(0, 1, 0, "编辑");
		menu.add(0, 2, 0, "删除");
		menu.add(0, 3, 0, "保存");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		switch (menuItem.getItemId()) {
	
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final LinearLayout addForm = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.switch_bg, null);
			builder.setView(addForm);
			Gallery gallery = (Gallery) addForm.findViewById(R.id.gallery_bg);
			GalleryAdapter adapter = new GalleryAdapter(this, imgIds);
			gallery.setAdapter(adapter);
			builder.create().show();

			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Selection applies the background at once, with no confirm step.
					bgImg = imgIds[position];
					bg.setBackgroundResource(bgImg);
					TextView tv = (TextView) addForm.findViewById(R.id.tv_bg);
					// Integer addition runs first: position 0 gives 1 + "" = "1".
					tv.setText(position+1+"");
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});

			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}

			});
			break;
		case 1:
			text.setEnabled(true);
			break;
		case 2:
			// Only a loaded entry has a row to delete; a new one is just dropped.
			if (flag == 1) {
				mIdus_Data.deleteForDiary(id);
			}
			finish();

			jumpFromTo(this, DiaryListActivity.class);
			break;
		case 3:
			// A new entry with empty text is not inserted; a loaded entry is always updated, even
			// if emptied.
			if (flag == 0 && !text.getText().toString().equals("")) {
				
			
				mIdus_Data.insertForDiary(date.getText().toString(), text
						.getText().toString(), bgImg);
			} else if (flag == 1) {
				
				mIdus_Data.updataForDiary(id, date.getText().toString(), text
						.getText().toString(), bgImg);
			}
			finish();
			jumpFromTo(this, DiaryListActivity.class);
			break;
			
		default:
			break;
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back saves exactly as the save item does before returning to the list.
			if (flag == 0 && !text.getText().toString().equals("")) {
				
			
				mIdus_Data.insertForDiary(date.getText().toString(), text
						.getText().toString(), bgImg);
			} else if (flag == 1) {
				
				mIdus_Data.updataForDiary(id, date.getText().toString(), text
						.getText().toString(), bgImg);
			}
			finish();
			jumpFromTo(this, DiaryListActivity.class);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		mIdus_Data.close();
		super.onDestroy();
	}

}
