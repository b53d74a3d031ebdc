package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.utils.AsyncTaskSinghalton;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** J19: long-press menus on links and images. */
public class LongPressTest extends AppTestBase {

    /** A later start: no first-run language dialog in the way. */
    private void startAgain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE)
                .edit().putBoolean("isLanguageSelected", true).commit();
        start();
    }

    /** The shadow WebView's performLongClick goes to no engine; a real one hands the press to its listener. */
    private static void longClick(WebView webView) {
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
    }

    private Dialog longPress(int type, String extra) {
        WebView webView = fragment().mWebView;
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        longClick(webView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void pick(int type, String extra, int entry) {
        longPress(type, extra).findViewById(entry).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int rows(String table) {
        Cursor cursor = MainActivity.recordsDatabase.getAllData(table);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void linkMenuOpensTabsBookmarksAndShares() {
        startAgain();
        String link = "http://news.com/story";

        pick(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.openinNewTab);
        assertEquals(2, MainActivity.myBar.getTabCount());
        assertEquals(1, MainActivity.myBar.getSelectedNavigationIndex());
        assertEquals(link, shadowOf(fragment().mWebView).getLastLoadedUrl());

        pick(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.openLinkInBackground);
        assertEquals(3, MainActivity.myBar.getTabCount());
        assertEquals(1, MainActivity.myBar.getSelectedNavigationIndex());
        assertFalse(activity.isInBackGround);

        pick(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, link, R.id.newTab);
        assertEquals(4, MainActivity.myBar.getTabCount());
        assertNull(shadowOf(fragment().mWebView).getLastLoadedUrl());
        assertEquals(4, rows(RecordsDatabase.TABLE_TABS));

        pick(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.addUrltoBookMark);
        Cursor bookmark = MainActivity.recordsDatabase.getAllData(RecordsDatabase.TABLE_BOOKMARK);
        assertTrue(bookmark.moveToFirst());
        assertEquals(link, bookmark.getString(bookmark.getColumnIndex(RecordsDatabase.COLUMN_URL)));
        bookmark.close();

        pick(WebView.HitTestResult.SRC_ANCHOR_TYPE, link, R.id.share_link);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        // Only http(s) targets and the link and image types get a menu.
        shadowOf(fragment().mWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "mailto:a@b.in"));
        longClick(fragment().mWebView);
        shadowOf(fragment().mWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.PHONE_TYPE, "http://news.com"));
        longClick(fragment().mWebView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imageMenuSavesOpensBookmarksAndShares() throws Exception {
        AsyncTaskSinghalton.getInstance().getAsyncTasks().clear();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        HttpServer files = DownloadsTest.serve(new CountDownLatch[1]);
        try {
            DownloadsTest.grantStorage();
            startAgain();
            String image = DownloadsTest.url(files, "/img/logo.png");

            pick(WebView.HitTestResult.IMAGE_TYPE, image, R.id.saveImage);
            DownloadsTest.waitForDownloads();
            assertArrayEquals(DownloadsTest.BODY, Files.readAllBytes(DownloadsTest.downloaded("logo.png").toPath()));
            assertEquals(1, rows(RecordsDatabase.TABLE_DOWNLOAD_INFO));

            pick(WebView.HitTestResult.IMAGE_TYPE, image, R.id.openinBackground);
            assertEquals(2, MainActivity.myBar.getTabCount());
            assertEquals(0, MainActivity.myBar.getSelectedNavigationIndex());

            pick(WebView.HitTestResult.IMAGE_TYPE, image, R.id.imageInNewTab);
            assertEquals(3, MainActivity.myBar.getTabCount());
            assertEquals(image, shadowOf(fragment().mWebView).getLastLoadedUrl());

            pick(WebView.HitTestResult.IMAGE_TYPE, image, R.id.addImageToBookmark);
            assertEquals(1, rows(RecordsDatabase.TABLE_BOOKMARK));

            pick(WebView.HitTestResult.IMAGE_TYPE, image, R.id.share);
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(image, share.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            files.stop(0);
        }
    }
}
