/*
 * Tests the dialogs that a long press on the web view opens for links and for images. pick runs
 * one press, tap and dismiss cycle; each entry's effect is then checked through the tab bar, the
 * last loaded URL, database row counts or the started share intent. The image test also serves a
 * file over HTTP with helpers from DownloadsTest and grants storage access, so the save entry
 * really writes a file.
 */
package com.belnonex.indian.indianbrowser;

import static android.webkit.WebView.HitTestResult.IMAGE_TYPE;
import static android.webkit.WebView.HitTestResult.PHONE_TYPE;
import static android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
import static android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;

import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.utils.AsyncTaskSinghalton;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.CountDownLatch;

/** The long-press menus on a link and on an image. */
public class LongPressTest extends AppTestBase {

    /** A later start, so the first-run language dialog is not in the way. */
    @Before
    public void languageChosen() {
        // commit writes synchronously, so the flag is stored before start() creates the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE)
                .edit().putBoolean("isLanguageSelected", true).commit();
    }

    /** The shadow WebView's performLongClick reaches no engine; a real one hands the press to its listener. */
    private void longPress(int type, String extra) {
        WebView webView = fragment().mWebView;
        // The hit result decides which menu the listener opens, or whether it opens one at all.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
    }

    private void pick(int type, String extra, int entry) {
        longPress(type, extra);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(entry).performClick();
        idle();
        // Every entry used here is expected to dismiss its menu.
        assertFalse(popup.isShowing());
    }

    private static int rows(String table) {
        Cursor cursor = MainActivity.recordsDatabase.getAllData(table);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private String sharedText() {
        // Share starts a chooser whose EXTRA_INTENT holds the send intent carrying the text.
        return ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void linkMenuOpensTabsAndShares() {
        start();
        String link = "http://news.com/story";

        pick(SRC_ANCHOR_TYPE, link, R.id.openinNewTab);
        // Open in new tab selects tab index 1 and loads the link there.
        assertEquals(1, MainActivity.myBar.getSelectedNavigationIndex());
        assertEquals(link, shadowOf(fragment().mWebView).getLastLoadedUrl());
        // The newTab entry adds a tab but loads nothing in the fragment now in view, and the tabs
        // table then holds three rows.
        pick(SRC_IMAGE_ANCHOR_TYPE, link, R.id.newTab);
        assertNull(shadowOf(fragment().mWebView).getLastLoadedUrl());
        assertEquals(3, rows(RecordsDatabase.TABLE_TABS));
        pick(SRC_ANCHOR_TYPE, link, R.id.share_link);
        assertEquals(link, sharedText());

        // No menu for other targets or other kinds of hit.
        longPress(SRC_ANCHOR_TYPE, "mailto:a@b.in");
        longPress(PHONE_TYPE, "http://news.com");
        // Had either press opened a menu, it would be the latest dialog and showing; the latest is
        // still the dismissed share menu.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imageMenuSavesOpensBookmarksAndShares() throws Exception {
        // The singleton's task list persists across tests, so it is emptied before this test's
        // download.
        AsyncTaskSinghalton.getInstance().getAsyncTasks().clear();
        HttpServer files = DownloadsTest.serve(new CountDownLatch[1]);
        try {
            DownloadsTest.grantStorage();
            start();
            String image = DownloadsTest.url(files, "/img/logo.png");

            pick(IMAGE_TYPE, image, R.id.saveImage);
            DownloadsTest.waitForDownloads();
            DownloadsTest.assertSaved("logo.png");
            assertEquals(1, rows(RecordsDatabase.TABLE_DOWNLOAD_INFO));
            pick(IMAGE_TYPE, image, R.id.openinBackground);
            // Opening in the background keeps tab 0 selected.
            assertEquals(0, MainActivity.myBar.getSelectedNavigationIndex());
            pick(IMAGE_TYPE, image, R.id.imageInNewTab);
            // The background tab and the new image tab bring the bar to three tabs, with the image
            // loaded in the one in view.
            assertEquals(3, MainActivity.myBar.getTabCount());
            assertEquals(image, shadowOf(fragment().mWebView).getLastLoadedUrl());
            pick(IMAGE_TYPE, image, R.id.addImageToBookmark);
            assertEquals(1, rows(RecordsDatabase.TABLE_BOOKMARK));
            pick(IMAGE_TYPE, image, R.id.share);
            assertEquals(image, sharedText());
        } finally {
            files.stop(0);
        }
    }
}
