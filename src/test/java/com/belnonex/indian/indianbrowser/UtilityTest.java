package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.CookieManager;

import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** J24: the public helpers of Utility and RecordsDatabase. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void siteNamesAndAddressesComeFromTheResourcesGroupByGroup() {
        Resources res = context.getResources();
        Map<String, List<String>> names = Utility.getData(context);
        Map<String, List<String>> urls = Utility.getUrlData(context);

        assertEquals(Arrays.asList("Entertainment", "Social Networking", "Top News"), Arrays.asList(names.keySet().toArray()));
        assertEquals(names.keySet(), urls.keySet());
        assertEquals(Arrays.asList(res.getStringArray(R.array.entertainment)), names.get("Entertainment"));
        assertEquals(Arrays.asList(res.getStringArray(R.array.social_networking_website)), urls.get("Social Networking"));
        assertEquals(Arrays.asList(res.getStringArray(R.array.top_news_website)), urls.get("Top News"));
        for (String group : names.keySet()) {
            assertEquals(group, names.get(group).size(), urls.get(group).size());
        }
    }

    @Test
    public void sizesAreShownInTheirUnit() {
        assertEquals("0.50 kb", Utility.convertSize(512));
        assertEquals("1.50 kb", Utility.convertSize(1536));
        assertEquals("1.00 mb", Utility.convertSize(1024 * 1024));
        assertEquals("5.00 mb", Utility.convertSize(5242880));
        assertEquals("2.50 gb", Utility.convertSize(5L * 512 * 1024 * 1024));
        assertEquals("1099511627776 bt", Utility.convertSize(1024L * 1024 * 1024 * 1024));
    }

    @Test
    public void deleteDirAndClearCacheRemoveWholeTrees() throws Exception {
        File nested = new File(context.getCacheDir(), "pages/images");
        assertTrue(nested.mkdirs());
        new FileOutputStream(new File(nested, "a.png")).close();
        new FileOutputStream(new File(context.getCacheDir(), "b.txt")).close();
        File loose = new File(context.getFilesDir(), "loose.txt");
        new FileOutputStream(loose).close();

        assertTrue(Utility.deleteDir(loose));
        assertFalse(loose.exists());
        assertFalse(Utility.deleteDir(loose));
        assertFalse(Utility.deleteDir(null));

        File cache = context.getCacheDir();
        Utility.clearCache(context);
        assertFalse(new File(cache, "pages").exists());
        assertFalse(cache.exists());
    }

    @Test
    public void clearCookiesRemovesTheStoredCookies() {
        CookieManager.getInstance().setCookie("http://news.com", "session=1");
        assertEquals("session=1", CookieManager.getInstance().getCookie("http://news.com"));

        Utility.clearCookies(context);

        assertNull(CookieManager.getInstance().getCookie("http://news.com"));
    }

    @Test
    public void getBytesAndGetImageRoundTripABitmap() {
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(2, 3, Color.RED);

        byte[] bytes = Utility.getBytes(bitmap);
        Bitmap back = Utility.getImage(bytes);

        assertTrue(bytes.length > 0);
        assertEquals(7, back.getWidth());
        assertEquals(5, back.getHeight());
        assertEquals(Color.RED, back.getPixel(2, 3));
    }

    @Test
    public void recordsDatabaseKeepsRowsByTableAndId() {
        RecordsDatabase db = new RecordsDatabase(context);
        db.insertData("News", "http://news.com", RecordsDatabase.TABLE_HISTORY);
        db.insertData("Mail", "http://mail.com", RecordsDatabase.TABLE_HISTORY);
        db.insertData("", "", RecordsDatabase.TABLE_TABS);
        // DOWNLOADINFO has no TITLE column: nothing is added there.
        db.insertData("x", "http://x.com", RecordsDatabase.TABLE_DOWNLOAD_INFO);
        assertEquals(0, count(db, RecordsDatabase.TABLE_DOWNLOAD_INFO));

        assertEquals(1, db.deleteContact(1, RecordsDatabase.TABLE_HISTORY));
        assertEquals(0, db.deleteContact(1, RecordsDatabase.TABLE_HISTORY));
        assertEquals(1, count(db, RecordsDatabase.TABLE_HISTORY));
        db.deleteTable(RecordsDatabase.TABLE_HISTORY);
        db.insertData("Again", "http://again.com", RecordsDatabase.TABLE_HISTORY);
        Cursor history = db.getAllData(RecordsDatabase.TABLE_HISTORY);
        assertTrue(history.moveToFirst());
        assertEquals(1, history.getCount());
        assertEquals(3, history.getInt(history.getColumnIndex(RecordsDatabase.COLUMN_ID)));
        history.close();

        db.updateTable("Cricket", "http://cricket.com", 1);
        Cursor tab = db.getAllData(RecordsDatabase.TABLE_TABS);
        tab.moveToFirst();
        assertEquals("Cricket", tab.getString(tab.getColumnIndex(RecordsDatabase.COLUMN_TITLE)));
        assertEquals("http://cricket.com", tab.getString(tab.getColumnIndex(RecordsDatabase.COLUMN_URL)));
        tab.close();

        long id = db.insertDownloadData("song.mp3", "http://music.com/song.mp3", 0, 4096, 0);
        db.updateDownloadingSize(2048, (int) id);
        Cursor download = db.getAllData(RecordsDatabase.TABLE_DOWNLOAD_INFO);
        download.moveToFirst();
        assertEquals("song.mp3", download.getString(download.getColumnIndex(RecordsDatabase.COLUMN_FILE_NAME)));
        assertEquals(4096, download.getInt(download.getColumnIndex(RecordsDatabase.COLUMN_SIZE_TOTAL)));
        assertEquals(2048, download.getInt(download.getColumnIndex(RecordsDatabase.COLUMN_SIZE_DOWNLOADING)));
        download.close();
    }

    private static int count(RecordsDatabase db, String table) {
        Cursor cursor = db.getAllData(table);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
