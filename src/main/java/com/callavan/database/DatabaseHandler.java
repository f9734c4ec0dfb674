package com.callavan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the time left on a quiz or a test series, one row per quiz id, so a reopened
 * quiz resumes its countdown. Saving an id again replaces its row.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "callavan.db";

    private static final String TABLE_QUIZ_TIME = "quiz_time";
    private static final String TABLE_TEST_SERIES_TIME = "test_series_time";

    private static final String KEY_QUIZ_ID = "quiz_id";
    private static final String KEY_TIME = "time";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_QUIZ_TIME + " (" + KEY_QUIZ_ID + " TEXT PRIMARY KEY, " + KEY_TIME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_TEST_SERIES_TIME + " (" + KEY_QUIZ_ID + " TEXT PRIMARY KEY, " + KEY_TIME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUIZ_TIME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEST_SERIES_TIME);
        onCreate(db);
    }

    public void saveQuizTimeData(String quizId, String time) {
        saveTime(TABLE_QUIZ_TIME, quizId, time);
    }

    // Null when nothing was saved for this quiz id.
    public String getQuizTimeDataByID(String quizId) {
        return getTime(TABLE_QUIZ_TIME, quizId);
    }

    public void saveTestSeriesTimeData(String quizId, String time) {
        saveTime(TABLE_TEST_SERIES_TIME, quizId, time);
    }

    // Null when nothing was saved for this test series id.
    public String getTestSeriesTimeDataByID(String quizId) {
        return getTime(TABLE_TEST_SERIES_TIME, quizId);
    }

    private void saveTime(String table, String quizId, String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_QUIZ_ID, quizId);
        values.put(KEY_TIME, time);
        // The quiz id is the primary key, so an existing row for it is replaced.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    private String getTime(String table, String quizId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(table, new String[]{KEY_TIME}, KEY_QUIZ_ID + " = ?", new String[]{quizId}, null, null, null);
        String time = null;
        if (cursor.moveToFirst()) {
            time = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return time;
    }
}
