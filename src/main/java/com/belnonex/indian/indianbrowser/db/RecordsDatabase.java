/*
 * Keeps the browser's records in one SQLite file through Android's open helper. Three tables hold
 * title and URL rows for history, bookmarks and tabs, and a fourth holds download rows with a file
 * name, URL and three integer sizes. The constructor opens a writable handle at once, which makes
 * the helper run onCreate on first use, and most reads and writes then share that handle in the db
 * field. Callers pass a table constant to the generic methods, so one set of title and URL methods
 * serves history, bookmarks and tabs.
 */
package com.belnonex.indian.indianbrowser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RecordsDatabase extends SQLiteOpenHelper {

    public static final String TABLE_HISTORY = "HISTORY";
    public static final String TABLE_BOOKMARK = "BOOKMARK";
    public static final String TABLE_TABS = "TAB";
    public static final String TABLE_DOWNLOAD_INFO = "DOWNLOADINFO";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "TITLE";
    public static final String COLUMN_URL = "URL";
    public static final String COLUMN_FILE_NAME = "FILE";
    public static final String COLUMN_SIZE_PROGRESS = "PROGRESSSIZE";
    public static final String COLUMN_SIZE_TOTAL = "TOTALSIZE";
    public static final String COLUMN_SIZE_DOWNLOADING = "DOWNLOADINGSIZE";


    /**
     * Raising this number makes onUpgrade run on existing installs.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "BrowserData.db";

    /**
     * History, tab and bookmark tables share one layout, which lets insertData and getAllData work
     * on any of them; AUTOINCREMENT keeps ids of deleted rows from being reused.
     */
    public static final String CREATE_HISTORY = "CREATE TABLE " + TABLE_HISTORY + "( " +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " +
            COLUMN_TITLE + " text, " + COLUMN_URL + " text)";

    public static final String CREATE_TABS = "CREATE TABLE " + TABLE_TABS + "( " +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " +
            COLUMN_TITLE + " text, " + COLUMN_URL + " text)";

    public static final String CREATE_BOOKMARK = "CREATE TABLE " + TABLE_BOOKMARK + "( " +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " +
            COLUMN_TITLE + " text, " + COLUMN_URL + " text)";

    public static final String CREATE_DOWNLOAD_INFO = "CREATE TABLE " + TABLE_DOWNLOAD_INFO +
            "( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " +
            COLUMN_FILE_NAME + " text, " + COLUMN_URL + " text, " +
            COLUMN_SIZE_PROGRESS + " INTEGER , " + COLUMN_SIZE_TOTAL + " INTEGER , " +
            COLUMN_SIZE_DOWNLOADING + " INTEGER )";

    Context context;
    SQLiteDatabase db;

    public RecordsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here, not lazily, creates the schema during construction, so every later method
        // can use db straight away.
        db = this.getWritableDatabase();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_HISTORY);
        db.execSQL(CREATE_BOOKMARK);
        db.execSQL(CREATE_TABS);
        db.execSQL(CREATE_DOWNLOAD_INFO);
    }

    /**
     * Drops all four tables and rebuilds them, so every stored history, bookmark, tab and download
     * row is lost on a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TABS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD_INFO);
        onCreate(db);
    }


    public void insertData(String title, String url, String table_name) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, title);
        values.put(COLUMN_URL, url);
        db.insert(table_name, null, values);
    }

    /**
     * Writes only the tab table: id picks the tab row, and both title and URL are replaced; an id
     * with no row changes nothing.
     */
    public void updateTable(String title, String url, int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, title);
        values.put(COLUMN_URL, url);
        db.update(RecordsDatabase.TABLE_TABS, values, "id=" + id, null);
    }

    /**
     * Hands back an open cursor over every row of the named table; the caller has to close it.
     */
    public Cursor getAllData(String table_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("Select * from " + table_name, null);
    }

    /**
     * Empties the named table but keeps its schema, and AUTOINCREMENT ids keep counting from the
     * old maximum.
     */
    public void deleteTable(String table_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + table_name);
    }

    /**
     * Returns the number of rows removed, 0 when no row has that id.
     */
    public int deleteRow(int id, String tableName) {
        return db.delete(tableName, "id = ? ", new String[]
                { String.valueOf(id) });
    }


    /**
     * Returns the new row id for later use with updateDownloadingSize; SQLiteDatabase.insert
     * itself reports a failed insert as -1, and if an SQLException does reach the catch the method
     * returns 0.
     */
    public long insertDownloadData(String filename, String url,
                                    int progress_size, int total_size, int down_loading_size) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FILE_NAME, filename);
        values.put(COLUMN_URL, url);
        values.put(COLUMN_SIZE_PROGRESS, progress_size);
        values.put(COLUMN_SIZE_TOTAL, total_size);
        values.put(COLUMN_SIZE_DOWNLOADING, down_loading_size);
        long rowId = 0;
        try {
            rowId = db.insert(TABLE_DOWNLOAD_INFO, null, values);
        } catch (SQLException e) {
            Log.e("Exception", "SQLException==>" + e.getMessage());
            e.printStackTrace();
        }
        return rowId;
    }

    /**
     * Changes only the downloading size of one row, leaving file name, URL and the other two sizes
     * as inserted.
     */
    public void updateDownloadingSize(int down_loading_size, int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SIZE_DOWNLOADING, down_loading_size);
        db.update(RecordsDatabase.TABLE_DOWNLOAD_INFO, values, "id="+id, null);
    }

}
