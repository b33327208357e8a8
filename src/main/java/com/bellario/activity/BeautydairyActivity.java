/*
 * Runs the start screen: three buttons are revealed one after another by timed messages, and the
 * lock button adds or removes a single stored password that gates entry to the diary list. A Timer
 * per button posts a message code to the UI-thread handler, which animates the matching button.
 * Password state lives in tab_password through the shared data helper and is read afresh on each
 * check. unLock both verifies the password and deletes it, so a successful unlock leaves the diary
 * unlocked.
 */
package com.bellario.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellario.R;
import com.bellario.db.IDUS_Data;

import java.util.Timer;
import java.util.TimerTask;

import net.youmi.push.android.YoumiPush;

public class BeautydairyActivity extends BaseActivity {
	IDUS_Data mIdus_Data;
	Button start;
	Button lockUp;
	Button exit;
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		YoumiPush.startYoumiPush(this, "YOUR_APP_ID", "YOUR_APP_SECRET",
				false);

		start = (Button) findViewById(R.id.tv_main_start);
		lockUp = (Button) findViewById(R.id.tv_main_lockUp);
		exit = (Button) findViewById(R.id.tv_main_exit);
		mIdus_Data = new IDUS_Data(this);

		// Created on the UI thread, so its messages run there; codes 1, 2 and 3 pick the start,
		// lock and exit buttons, and any other code does nothing.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					Animation animation_start = AnimationUtils.loadAnimation(
							BeautydairyActivity.this, R.anim.main_btn);
					start.startAnimation(animation_start);
					start.setVisibility(View.VISIBLE);
					// Keeps the button at the animation's end state once it finishes.
					animation_start.setFillAfter(true);

				}
				if (msg.what == 2) {
					Animation animation_lockUp = AnimationUtils.loadAnimation(
							BeautydairyActivity.this, R.anim.main_btn);
					lockUp.startAnimation(animation_lockUp);
					lockUp.setVisibility(View.VISIBLE);
					animation_lockUp.setFillAfter(true);

				}
				if (msg.what == 3) {
					Animation animation_exit = AnimationUtils.loadAnimation(
							BeautydairyActivity.this, R.anim.main_btn);
					exit.startAnimation(animation_exit);
					exit.setVisibility(View.VISIBLE);
					animation_exit.setFillAfter(true);

				}

			}

		};
		// Staggered by 400 ms each: start at 500, lock at 900 and exit at 1300 ms after creation.
		delay(1, 500);
		delay(2, 900);
		delay(3, 1300);

	}

	/**
	 * Each call makes its own Timer, cancelled once its task has run. Its run() only posts what to
	 * the handler, so no view work happens off the UI thread.
	 */
	public void delay(final int what, long times) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(what);
				timer.cancel();
			}
		}, times);
	}

	
	public void start(View v) {
		unLock();
	}
	

	/**
	 * With no stored password it opens the list at once; otherwise it asks for the password and,
	 * on a match, deletes that row, so entering also removes the lock.
	 */
	public void unLock() {
		final Cursor mCursor = mIdus_Data.fetchAllData("tab_password",
				new String[] { "password", "_password_ID" });

		// An empty table means no lock is set; the cursor is closed here because no dialog will
		// close it.
		if (mCursor.getCount() == 0) {

			mCursor.close();
			jumpFromTo(this, DiaryListActivity.class);

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final LinearLayout addForm = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.lock, null);
			builder.setView(addForm);
			TextView hint = (TextView) addForm.findViewById(R.id.tv_password);
			hint.setVisibility(View.GONE);
			builder.setIcon(R.drawable.app_icon);
			builder.setTitle("解  锁");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					EditText text = (EditText) addForm
							.findViewById(R.id.et_password);

					// checkPassword compares the stored value with what was typed; on a mismatch
					// only a toast shows and the lock stays.
					if (IDUS_Data.checkPassword(mCursor.getString(mCursor.getColumnIndex("password")),
							text.getText().toString())) {
						lockUp.setText(R.string.lock);
						// Removing the row unlocks the diary; the button label switches back to
						// the lock text to match.
						mIdus_Data.deleteForPassword(mCursor.getInt(mCursor
								.getColumnIndex("_password_ID")));
						jumpFromTo(BeautydairyActivity.this,
								DiaryListActivity.class);
					} else {
						Toast.makeText(BeautydairyActivity.this, "密码错误！",
								Toast.LENGTH_LONG).show();
					}
				}

			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}

			});

			AlertDialog dialog = builder.create();
			// Button clicks run before the dismiss, so the cursor stays open while it is read.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					mCursor.close();
				}

			});
			dialog.show();

		}
	}

	public void lock() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final LinearLayout addForm = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.lock, null);
		builder.setView(addForm);
		builder.setIcon(R.drawable.app_icon);
		builder.setTitle("上  锁");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText text = (EditText) addForm.findViewById(R.id.et_password);
				String pass = text.getText().toString();
				// An empty entry is ignored, so no blank password is stored and the label stays
				// unchanged.
				if (!pass.equals("")) {
					mIdus_Data.insertForPassword(pass);
					lockUp.setText(R.string.unLock);
					
				}
			}

		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}

		});

		builder.create().show();

	}

	/**
	 * Chooses by current state: no password row means set one, otherwise unLock, which opens its
	 * own cursor.
	 */
	public void lockUp(View v) {
		Cursor mCursor = mIdus_Data.fetchAllData("tab_password",
				new String[] { "password" });

		if (mCursor.getCount() == 0) {
			lock();
		} else {
			unLock();
		}
		mCursor.close();
	}

	@Override
	public void onResume() {
		Cursor mCursor = mIdus_Data.fetchAllData("tab_password",
				new String[] { "password" });

		// Only switches the label to the unlock text; the lock text is set by unLock itself after
		// a successful match.
		if (mCursor.getCount() != 0) {
			lockUp.setText(R.string.unLock);
		}
		mCursor.close();
		super.onResume();
	}

	public void exit(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		mIdus_Data.close();
		super.onDestroy();
	}

}
