/*
 * Opens the app's SQLite database through a private SQLiteOpenHelper, which creates a diary table
 * and a password table and adds two sample diary rows when the file is first created. Callers
 * build the adapter with a Context and call open() before get_mSQLiteDatabase(), which returns
 * null until then. close() goes through the helper that open() made, so calling it before open()
 * throws a NullPointerException. switch_img stands apart: it turns an image file into PNG bytes.
 */
package com.bellario.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bellario.R;

import java.io.ByteArrayOutputStream;

public class DataBaseAdapter {

	/*数据库的名字*/
	public  static final String DB_NAME =  "bellaRio.db"; 
	/*数据库初始版本*/
	private static final int DB_VERSION = 1;
	
	/*日记表数据标项*/
	public static final String DB_TAB_DIARY = "tab_diary";
	/**
	 * AUTOINCREMENT makes SQLite assign each new id, and it never reuses the id of a deleted row.
	 */
	public static final String KEY_DIARY_ID      = "_diary_ID";
	public static final String KEY_DIARY_DATE     = "diary_date";
	/**
	 * Holds a drawable resource id as an integer, as the two seed rows in onCreate show.
	 */
	public static final String KEY_DIARY_BG     = "diary_bg";
	public static final String KEY_DIARY_TEXT      = "diary_text";
	/**
	 * "if not exists" keeps onUpgrade from failing against tables that already exist.
	 */
	private static final String DB_CREATE_TAB_DIARY = "CREATE TABLE  if not exists "+DB_TAB_DIARY+" (" + 
	KEY_DIARY_ID     +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+   
	KEY_DIARY_DATE     +" TEXT ,"+ 
	KEY_DIARY_BG     +" INTEGER ,"+ 
	KEY_DIARY_TEXT     +" TEXT)";
	
	public static final String DB_TAB_PASSWORD = "tab_password";
	public static final String KEY_PASSWORD_ID      = "_password_ID";
	public static final String KEY_PASSWORD      = "password";
	private static final String DB_CREATE_TAB_PASSWORD = "CREATE TABLE  if not exists "+DB_TAB_PASSWORD+" (" + 
	KEY_PASSWORD_ID     +" INTEGER PRIMARY KEY AUTOINCREMENT ,"+   
	KEY_PASSWORD     +" TEXT)";
	  
	 
	
	private Context mContext = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;
	
	/**
	 * 
	 * 功能： 数据库帮助类.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{

		DatabaseHelper(Context context)
		{
			// The null cursor factory keeps the default cursors. DB_VERSION decides whether the
			// helper calls onCreate or onUpgrade when the database is opened.
			super(context, DB_NAME, null, DB_VERSION);
		
		}

		/**
		 * Runs only when the database file does not exist yet. The ? in each seed insert is bound
		 * to the drawable id in its Object array.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			/*创建日记数据表*/
			db.execSQL(DB_CREATE_TAB_DIARY);
			// These seed rows are inserted only when the database is first created.
			db.execSQL("INSERT INTO "+DB_TAB_DIARY+" (diary_date,diary_bg,diary_text) VALUES(\"13-3-23 下午10:23\",?,\" Is who captured my happiness!--在寂静的夜晚.把耳机的音量调到最大.听着震耳的音乐.就像世界只有我一个！\")", new Object[] { R.drawable.write_bg });
			db.execSQL("INSERT INTO "+DB_TAB_DIARY+" (diary_date,diary_bg,diary_text) VALUES(\"13-3-23 下午11:32\",?,\"习惯了闲的没事就看你\n你不在那个位子空空的\n那种失落感你不会明白\n才几天不见而已\n可是我就是很想你\")", new Object[] { R.drawable.list_bg });
			// The password table starts empty.
			db.execSQL(DB_CREATE_TAB_PASSWORD);

		}	

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Drops only a table named notes. The two create statements then add the diary and
			// password tables only if they are missing, so existing rows survive an upgrade.
			db.execSQL("DROP TABLE IF EXISTS notes");
			db.execSQL(DB_CREATE_TAB_DIARY);
			db.execSQL(DB_CREATE_TAB_PASSWORD);
		}
	}

	
	public DataBaseAdapter(Context context)
	{
		mContext = context;
	}
	
	public void open() throws SQLException
	{
		// Each call builds a new helper. getWritableDatabase may create or upgrade the file first,
		// and it throws an SQLException subclass if the file cannot be opened.
		mDatabaseHelper = new DatabaseHelper(mContext);	
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}
	
	public void close()
	{
			mDatabaseHelper.close();
	}
	
	/*读取数据库*/
	public SQLiteDatabase get_mSQLiteDatabase()
	{            
		
		// Null until open() has run.
		return mSQLiteDatabase;
	}
	
    /**
     * uid is a file path. decodeFile returns null when the file cannot be decoded, and compress
     * then throws a NullPointerException. PNG is lossless, so the quality value of 100 has no
     * effect.
     */
    public byte[] switch_img(String uid)
    {
    	//得到图片的位图bitmap
    	Bitmap HeadImgBitmap = BitmapFactory.decodeFile(uid);
    	//new一个字节数组输出流
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	//将位图数据压缩入字节数组输出流
    	HeadImgBitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
    	//得到流对应的字节数组，这样就可以存入到ContentValues中了
    	byte[] HeadImgBytes = baos.toByteArray();
    	return HeadImgBytes;
    }
	

	
	
}
