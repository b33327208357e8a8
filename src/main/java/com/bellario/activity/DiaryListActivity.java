/*
 * Shows every row of tab_diary as a date and text item, and opens the writer for a tapped row or
 * for a new entry. update rebuilds the adapter and the parallel ids array from a fresh query. It
 * runs in onCreate and again in each onResume, so edits made in the writer show on return.
 */
package com.bellario.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bellario.R;
import com.bellario.db.IDUS_Data;

import java.util.ArrayList;
import java.util.HashMap;

public class DiaryListActivity extends BaseActivity {

	IDUS_Data mIdus_Data;
	ListView list;
	/**
	 * Parallel to the list rows: ids[i] is the _diary_ID of row i, rebuilt by every update.
	 */
	Long[] ids;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diarylistactivity);

		mIdus_Data = new IDUS_Data(this);
		list = (ListView) findViewById(R.id.lv_diaryList);
		// A transparent selector, so pressed rows show no highlight.
		list.setSelector(new ColorDrawable(Color.TRANSPARENT));
		update();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// flag 1 plus "false:<id>" opens that entry read-only; for example ids[2] = 7
				// sends "false:7".
				flag = 1;
				
				jumpFromTo(DiaryListActivity.this, WriteDairyActivity.class, "key", "false:"+ids[position]);
			}

		});
	}

	public void update() {
		Cursor mCursor = mIdus_Data.fetchAllData("tab_diary", new String[] {
				"_diary_ID", "diary_date", "diary_text" });
		int count = mCursor.getCount();
		ids = new Long[count];
		ArrayList<HashMap<String, Object>> arraylist = new ArrayList<HashMap<String, Object>>();
		// Each pass reads the current row and then advances, so ids and the map list keep the same
		// order as the query.
		for (int i = 0; i < count; i++) {
			ids[i] = mCursor.getLong(mCursor.getColumnIndex("_diary_ID"));
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("date", mCursor.getString(mCursor
					.getColumnIndex("diary_date")));
			map.put("text", mCursor.getString(mCursor
					.getColumnIndex("diary_text")));
			arraylist.add(map);
			mCursor.moveToNext();
		}
		mCursor.close();
		SimpleAdapter adapter = new SimpleAdapter(this, arraylist,
				R.layout.diarylist_item, new String[] { "date", "text" },
				new int[] { R.id.tv_item_date, R.id.tv_item_text });
		list.setAdapter(adapter);
	}

	public void add(View v) {
		// flag 0 makes the writer start a new entry stamped with the current date.
		flag = 0;
		
		jumpFromTo(this, WriteDairyActivity.class);
	}

	public void back(View v) {
		finish();
		// Returns to the start screen below, closing any lists above it, instead of stacking a new one.
		startActivity(new Intent(this, BeautydairyActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	@Override
	public void onResume() {
		update();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mIdus_Data.close();
		super.onDestroy();
	}

	

}
