/*
 * Wraps a DataBaseAdapter that is opened in the constructor and must be released with close(). The
 * fetchData overloads query any table by one key column and return a cursor already moved to its
 * first row. The fetch_String, fetch_int and fetch_float methods read one column from that row and
 * close the cursor. The insert, update and delete methods write the diary and password tables. A
 * password is stored as a salted PBKDF2 string and checked again with checkPassword.
 */
package com.bellario.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class IDUS_Data {
	
	/**
	 * One open database connection that every query and write in this class shares.
	 */
	DataBaseAdapter mDataBaseAdapter;
	
	public IDUS_Data(Context context) {
		
		mDataBaseAdapter = new DataBaseAdapter(context);
		mDataBaseAdapter.open();
	}
	
	public void close() {
		
		mDataBaseAdapter.close();
	}
	
	public Cursor fetchData(String tabName,String nameColumnName,String keyColumnName, long Id) throws SQLException
	{
		// The key column is renamed _id in the result, and Id is written straight into the
		// selection. On an empty result moveToFirst returns false and leaves the cursor before its
		// first row.
		Cursor mCursor = mDataBaseAdapter.get_mSQLiteDatabase().query(true, tabName, new String[]{keyColumnName+" as _id",nameColumnName},keyColumnName+"="+Id, null, null, null, null, null);
		if(mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;	
	}   
	
	/**
	 * key goes in as a bound parameter; a null key becomes the text "null" through String.valueOf.
	 */
	public Cursor fetchData(String tabName,String nameColumnName,String keyColumnName, String key) throws SQLException
	{
		Cursor mCursor = mDataBaseAdapter.get_mSQLiteDatabase().query(true, tabName, new String[]{nameColumnName},keyColumnName+"=?", new String[]{String.valueOf(key)}, null, null, null, null);
		if(mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;	
	}  
	public Cursor fetchData(String tabName,String[] nameColumnName,String keyColumnName, long id) throws SQLException
	{
		// The id is written inside double quotes, while the first long overload writes it bare.
		Cursor mCursor = mDataBaseAdapter.get_mSQLiteDatabase().query(true, tabName, nameColumnName,keyColumnName+"="+"\""+id+"\"", null, null, null, null, null);
		if(mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;	
	}  
	
	public Cursor fetchData(String tabName,String[] nameColumnName,String keyColumnName, String key) throws SQLException
	{
		Cursor mCursor = mDataBaseAdapter.get_mSQLiteDatabase().query(true, tabName, nameColumnName,keyColumnName+"=?", new String[]{String.valueOf(key)}, null, null, null, null);
		if(mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;	
	}  
	
	public String fetch_String(String tabName,String nameColumnName,String keyColumnName, long Id)
	{
		
		Cursor cur = this.fetchData(tabName,nameColumnName,keyColumnName,Id);
		// With no matching row, the cursor is not on a row, and getString throws.
		String data =  cur.getString(cur.getColumnIndex(nameColumnName));
		cur.close();
	    return data;
	}
	public String fetch_String(String tabName,String nameColumnName,String keyColumnName,String key)
	{
		Cursor cur = this.fetchData(tabName,nameColumnName,keyColumnName,key);
		String data =  cur.getString(cur.getColumnIndex(nameColumnName));
		cur.close();
	    return data;
	}
	public int fetch_int(String tabName,String nameColumnName,String keyColumnName,long Id)
	{
		Cursor cur = this.fetchData(tabName,nameColumnName,keyColumnName,Id);
		int data = cur.getInt(cur.getColumnIndex(nameColumnName));
		cur.close();
		return data;
	}

	public float fetch_float(String tabName,String nameColumnName,String keyColumnName,long Id)
	{
		Cursor cur = this.fetchData(tabName,nameColumnName,keyColumnName,Id);
		float data = cur.getFloat(cur.getColumnIndex(nameColumnName));
		// Logs the value at verbose level under the tag "data".
		Log.v("data", ""+data);
		cur.close();
		return data;
	}
	public int fetch_int(String tabName,String nameColumnName,String keyColumnName,String key)
	{
		Cursor cur = this.fetchData(tabName,nameColumnName,keyColumnName,key);
		int data = cur.getInt(cur.getColumnIndex(nameColumnName));
		cur.close();
		return data;
	}

	public Cursor fetchAllData(String tabName,String[] nameColumnName)
	{
		    // No selection and no distinct flag, so every row of the table comes back.
		    Cursor mCursor = mDataBaseAdapter.get_mSQLiteDatabase().query(tabName,nameColumnName,null,null,null,null,null,null);
		if(mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;
		
	}

	public Cursor fetchAllData(String tabName,String keyColumnName , long userID)
	{
		// Null columns means every column of each matching row.
		Cursor mCursor = mDataBaseAdapter.get_mSQLiteDatabase().query(tabName,null,keyColumnName+"="+userID,null,null,null,null,null);
		if(mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * Returns the new row id, or -1 if the insert fails.
	 */
	public long insertForDiary(String date , String text ,int bg){
		
		ContentValues initialValues  = new ContentValues();
		
		initialValues.put(DataBaseAdapter.KEY_DIARY_DATE, date);
		initialValues.put(DataBaseAdapter.KEY_DIARY_TEXT, text);
		initialValues.put(DataBaseAdapter.KEY_DIARY_BG, bg);
		return mDataBaseAdapter.get_mSQLiteDatabase().insert(DataBaseAdapter.DB_TAB_DIARY, null, initialValues);
	}
	
	public long insertForPassword(String password){
		
		ContentValues initialValues  = new ContentValues();
		
		// 16 random bytes become the salt. %032x writes them as 32 lowercase hex digits and keeps
		// leading zeros, and that hex text, not the raw bytes, is what gets hashed.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		initialValues.put(DataBaseAdapter.KEY_PASSWORD, hashPassword(password, String.format("%032x", new BigInteger(1, salt))));
		return mDataBaseAdapter.get_mSQLiteDatabase().insert(DataBaseAdapter.DB_TAB_PASSWORD, null, initialValues);
	}

	/**
	 * The password column holds "pbkdf2:<salt>:<hash>", never the password itself. A row stored
	 * before hashing holds the plain password and is compared as is.
	 */
	public static boolean checkPassword(String stored, String typed){
		
		// Old rows without the prefix are compared as plain text. A null stored value throws here.
		if(!stored.startsWith("pbkdf2:")){
			return stored.equals(typed);
		}
		// The hex salt contains no colon, so index 1 of the split is exactly the salt. The typed
		// password is hashed again with that salt, and the whole strings are compared in constant
		// time.
		return MessageDigest.isEqual(stored.getBytes(), hashPassword(typed, stored.split(":")[1]).getBytes());
	}

	private static String hashPassword(String password, String salt){
		
		try {
			// Runs 10000 iterations and produces a 256-bit key. The salt bytes are the UTF-8 bytes
			// of the hex string, which is 32 bytes for a salt from insertForPassword.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			// 256 bits make 32 bytes, which %064x pads to 64 hex digits. The full value is 7 + 32
			// + 1 + 64 = 104 characters.
			return "pbkdf2:" + salt + ":" + String.format("%064x", new BigInteger(1, hash));
		} catch (Exception e) {
			// Checked errors, such as a missing algorithm or charset, are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	public void updataForDiary(long id ,String date , String text ,int bg){
		
		ContentValues updataValues  = new ContentValues();
		updataValues.put(DataBaseAdapter.KEY_DIARY_DATE, date);
		updataValues.put(DataBaseAdapter.KEY_DIARY_TEXT, text);
		updataValues.put(DataBaseAdapter.KEY_DIARY_BG, bg);
		// The id is written straight into the where clause, and the count of updated rows is
		// thrown away.
		mDataBaseAdapter.get_mSQLiteDatabase().update(DataBaseAdapter.DB_TAB_DIARY, updataValues , DataBaseAdapter.KEY_DIARY_ID+"="+id, null);
	}
	
	public long deleteForDiary(long id){
		
		// Returns the number of rows deleted, which is 0 when the id is absent.
		return mDataBaseAdapter.get_mSQLiteDatabase().delete(DataBaseAdapter.DB_TAB_DIARY,DataBaseAdapter.KEY_DIARY_ID+"="+id, null);
	}
	
	public long deleteForPassword(long id){
		
		return mDataBaseAdapter.get_mSQLiteDatabase().delete(DataBaseAdapter.DB_TAB_PASSWORD,DataBaseAdapter.KEY_PASSWORD_ID+"="+id, null);
	}
}
