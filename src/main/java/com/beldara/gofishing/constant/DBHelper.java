/*
 * Keeps high scores in one SQLite table through an SQLiteOpenHelper. open must run before any
 * query, insert or delete, since they all use the db field it sets; after close, queries throw
 * IllegalStateException. Reads filter by difficulty and sort by score, so each difficulty's list
 * comes back best first.
 */
package com.beldara.gofishing.constant;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldara.gofishing.GoFishingActivity;

/**
 * 高分榜数据库: one row per recorded score, with the player's name and the difficulty it was
 * played at.
 */
public class DBHelper {
	private static final String DB_NAME = "gofishing.db";
	private static final String TABLE = "highscore";

	SQLiteOpenHelper openHelper;
	SQLiteDatabase db;

	public DBHelper(GoFishingActivity activity){
		// Version 1 with no cursor factory, so onCreate runs only when the file does not yet
		// exist, on the first getWritableDatabase call.
		openHelper = new SQLiteOpenHelper(activity, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " name TEXT, score INTEGER, difficulty INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open(){
		db = openHelper.getWritableDatabase();
	}

	public void close(){
		openHelper.close();
	}

	/**
	 * 按难度取出记录, best score first, so the last row is the lowest.
	 */
	public Cursor getDataByDefficulty(int difficulty){
		return db.query(TABLE, new String[]{"_id", "name", "score"}, "difficulty=?",
				new String[]{String.valueOf(difficulty)}, null, null, "score DESC");
	}

	public void insertData(String name, int score, int difficulty){
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("score", score);
		values.put("difficulty", difficulty);
		db.insert(TABLE, null, values);
	}

	/**
	 * The id is the _id column, the first one getDataByDefficulty returns.
	 */
	public void deleteData(int id){
		db.delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
	}

	/**
	 * A null where clause removes the rows of all difficulties.
	 */
	public void deleteAllData(){
		db.delete(TABLE, null, null);
	}
}
