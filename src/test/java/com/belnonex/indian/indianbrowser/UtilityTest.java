/*
 * Tests Utility's static helpers and RecordsDatabase directly on the Robolectric application
 * context, without starting any activity. The database test works on a new RecordsDatabase and
 * relies on ids given out in insert order, starting at 1.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The public helpers of Utility and RecordsDatabase. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void siteNamesAndAddressesComeFromTheResourcesGroupByGroup() {
        Map<String, List<String>> names = Utility.getData(context);
        Map<String, List<String>> urls = Utility.getUrlData(context);

        // The key order is part of the check, so the map must list the groups in this order.
        assertEquals(Arrays.asList("Entertainment", "Social Networking", "Top News"), Arrays.asList(names.keySet().toArray()));
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.entertainment)), names.get("Entertainment"));
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.top_news_website)), urls.get("Top News"));
        // Each group's names and addresses have the same length, so they pair up by index; the
        // group name serves as the failure message.
        for (String group : names.keySet()) {
            assertEquals(group, names.get(group).size(), urls.get(group).size());
        }
    }

    @Test
    public void sizesAreShownInTheirUnit() {
        // Values print with two decimals in the largest fitting unit: 512 bytes gives 0.50 kb and
        // 5×512 MiB gives 2.50 gb, while 1 TiB gets no unit and prints the raw byte count with bt.
        assertEquals("0.50 kb", Utility.convertSize(512));
        assertEquals("1.00 mb", Utility.convertSize(1024 * 1024));
        assertEquals("2.50 gb", Utility.convertSize(5L * 512 * 1024 * 1024));
        assertEquals("1099511627776 bt", Utility.convertSize(1024L * 1024 * 1024 * 1024));
    }

    @Test
    public void deleteDirRemovesAFileOnlyOnce() throws Exception {
        File loose = new File(context.getFilesDir(), "loose.txt");
        assertTrue(loose.createNewFile());

        // deleteDir returns true only when it deleted something; a second call on the missing file
        // and a call with null both return false.
        assertTrue(Utility.deleteDir(loose));
        assertFalse(Utility.deleteDir(loose));
        assertFalse(Utility.deleteDir(null));
        assertFalse(loose.exists());
    }

    @Test
    public void getBytesAndGetImageRoundTripABitmap() {
        // The odd 7×5 size and one red pixel at (2,3) check that both the dimensions and the pixel
        // position survive the byte round trip.
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(2, 3, Color.RED);

        Bitmap back = Utility.getImage(Utility.getBytes(bitmap));

        assertEquals(7, back.getWidth());
        assertEquals(5, back.getHeight());
        assertEquals(Color.RED, back.getPixel(2, 3));
    }

    @Test
    public void recordsDatabaseKeepsRowsByTableAndId() {
        RecordsDatabase db = new RecordsDatabase(context);
        db.insertData("News", "http://news.com", RecordsDatabase.TABLE_HISTORY);
        db.insertData("", "", RecordsDatabase.TABLE_TABS);
        // deleteRow returns the number of rows removed: 1 the first time, then 0 once the row is
        // gone.
        assertEquals(1, db.deleteRow(1, RecordsDatabase.TABLE_HISTORY));
        assertEquals(0, db.deleteRow(1, RecordsDatabase.TABLE_HISTORY));
        db.insertData("Mail", "http://mail.com", RecordsDatabase.TABLE_HISTORY);
        // Mail took id 2, and deleteTable empties the table, yet the next insert gets id 3.
        db.deleteTable(RecordsDatabase.TABLE_HISTORY);
        db.insertData("Again", "http://again.com", RecordsDatabase.TABLE_HISTORY);
        // Ids are never reused.
        assertEquals("3 Again http://again.com", row(db, RecordsDatabase.TABLE_HISTORY, 0, 1, 2));

        // updateTable rewrites the TABS row whose id is 1.
        db.updateTable("Cricket", "http://cricket.com", 1);
        assertEquals("1 Cricket http://cricket.com", row(db, RecordsDatabase.TABLE_TABS, 0, 1, 2));

        // insertDownloadData returns the new row's id as a long.
        int id = (int) db.insertDownloadData("song.mp3", "http://music.com/song.mp3", 0, 4096, 0);
        // Only DOWNLOADINGSIZE changes, to 2048; TOTALSIZE keeps 4096.
        db.updateDownloadingSize(2048, id);
        // id, FILE, URL, PROGRESSSIZE, TOTALSIZE, DOWNLOADINGSIZE
        assertEquals(id + " song.mp3 4096 2048", row(db, RecordsDatabase.TABLE_DOWNLOAD_INFO, 0, 1, 4, 5));

        // An upgrade drops the tables and makes them again, empty.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        // After the upgrade, ids start again at 1.
        db.insertData("New", "http://new.com", RecordsDatabase.TABLE_TABS);
        assertEquals("1 New http://new.com", row(db, RecordsDatabase.TABLE_TABS, 0, 1, 2));
        assertEquals(0, db.getAllData(RecordsDatabase.TABLE_DOWNLOAD_INFO).getCount());
    }

    /** The given columns of a table's only row, space-joined. */
    private static String row(RecordsDatabase db, String table, int... columns) {
        Cursor cursor = db.getAllData(table);
        // Exactly one row is required, so callers always read the table's only record.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        StringBuilder text = new StringBuilder();
        for (int column : columns) {
            text.append(text.length() > 0 ? " " : "").append(cursor.getString(column));
        }
        cursor.close();
        return text.toString();
    }
}
