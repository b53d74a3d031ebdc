/*
 * Drives the settings and clear-data screens through Robolectric and checks that each choice
 * reaches its store: the records database tables, the cache directory, the CookieManager, shared
 * preferences and the main page's WebSettings. Most tests change state, open SettingActivity with
 * openSettings, act on its views, then call controller.resume() so MainActivity applies what was
 * stored. Clear actions go through confirmEach, which answers every confirmation first with the
 * negative button (nothing may change) and then with the positive one. resetSettingFlags runs
 * after each test to restore static flags and cookie acceptance.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SeekBar;

import com.belnonex.indian.indianbrowser.activity.Accessbility;
import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.IntFunction;

/** Clear data, settings and font size. */
public class SettingsTest extends AppTestBase {

    /**
     * One address serves both the seeded records and the cookie, so the cookie checks read back
     * the exact URL that seedData wrote.
     */
    private static final String PAGE = "http://news.com/";

    /**
     * The static flags on SettingActivity and Accessbility and the process-wide CookieManager are
     * not tied to one activity, so they are reset here to keep one test's toggles out of the next;
     * cookie acceptance goes back to true because the checkbox test turns it off.
     */
    @After
    public void resetSettingFlags() {
        SettingActivity.isJavaScriptEnabled = false;
        SettingActivity.isDestopView = false;
        Accessbility.isChangeFontSize = false;
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Test
    public void clearDataMenuClearsEachKindOnlyAfterOk() throws Exception {
        start();
        File cached = seedData();
        int[] entries = {R.id.clear_history, R.id.clear_bookMark, R.id.clear_cache, R.id.clear_cookies};
        // Before each lookup, the lambda reopens the clear-data dialog from menu position 6, so
        // every entry is tapped in a freshly shown dialog; index i picks history, bookmarks,
        // cache, then cookies in that order.
        IntFunction<View> entry = i -> {
            menu(6);
            return ShadowAlertDialog.getLatestDialog().findViewById(entries[i]);
        };
        confirmEach(entry, 4, DialogInterface.BUTTON_NEGATIVE);
        // The seed put one row in each table, so a total of 2 shows that cancelling touched
        // neither table.
        assertEquals(2, rows("HISTORY") + rows("BOOKMARK"));
        assertTrue(cached.exists());
        assertEquals("a=1", CookieManager.getInstance().getCookie(PAGE));

        // The same four entries, now confirmed with OK: both tables end up empty, the cached file
        // is deleted and the cookie read returns null.
        confirmEach(entry, 4, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows("HISTORY") + rows("BOOKMARK"));
        assertFalse(cached.exists());
        assertNull(CookieManager.getInstance().getCookie(PAGE));
    }

    @Test
    public void settingsEntriesClearBookmarksCacheAndCookiesOnlyAfterOk() throws Exception {
        start();
        File cached = seedData();
        final SettingActivity settings = openSettings();
        // The Settings screen offers clear entries for bookmarks, cache and cookies only, so
        // history is left alone here.
        int[] entries = {R.id.clearBookMark, R.id.clearCache, R.id.clearCookies};
        IntFunction<View> entry = i -> settings.findViewById(entries[i]);
        confirmEach(entry, 3, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows("BOOKMARK"));
        assertTrue(cached.exists());
        assertEquals("a=1", CookieManager.getInstance().getCookie(PAGE));

        confirmEach(entry, 3, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows("BOOKMARK"));
        // History still holds its seeded row, which shows that the bookmark entry clears only its
        // own table.
        assertEquals(1, rows("HISTORY"));
        assertFalse(cached.exists());
        assertNull(CookieManager.getInstance().getCookie(PAGE));
    }

    @Test
    public void settingsCheckboxesAreStoredAndAppliedOnReturn() {
        start();
        // The first tab's WebSettings is held across the later resume, so the checks below see
        // changes applied to this same WebView.
        WebSettings page = fragment().mWebView.getSettings();
        assertTrue(page.getJavaScriptEnabled());
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.checkboxJavascriptEnabled).performClick();
        settings.findViewById(R.id.checkboxCookieEnabled).performClick();
        settings.findViewById(R.id.checkboxDesttopMode).performClick();
        // Each click stores true under its key; the later checks show that true means off for
        // JavaScript and cookies, but on for desktop mode.
        assertTrue(prefs().getBoolean("isjavascript", false));
        assertTrue(prefs().getBoolean("isCookies", false));
        assertTrue(prefs().getBoolean("isDesktopMode", false));
        // Cookie acceptance changes at once, without waiting for the return to MainActivity.
        assertFalse(CookieManager.getInstance().acceptCookie());

        // Resuming MainActivity applies the stored choices: JavaScript turns off, the user agent
        // switches to one containing Firefox, and the page reloads exactly once.
        controller.resume();
        idle();
        assertFalse(page.getJavaScriptEnabled());
        assertTrue(page.getUserAgentString().contains("Firefox"));
        assertEquals(1, shadowOf(fragment().mWebView).getReloadInvocations());
        // JavaScript stays off at the next page and in a new tab.
        fragment().mFocusEditText.setText("news.com");
        fragment().mFocusEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Firing onPageStarted by hand checks that starting a new navigation does not turn
        // JavaScript back on.
        shadowOf(fragment().mWebView).getWebViewClient().onPageStarted(fragment().mWebView, PAGE, null);
        assertFalse(page.getJavaScriptEnabled());
        activity.findViewById(R.id.addTab).performClick();
        idle();
        assertFalse(fragment().mWebView.getSettings().getJavaScriptEnabled());
        // Selecting the first tab again makes fragment() return the tab that owns page, ready for
        // the final check.
        MainActivity.myBar.getTabAt(0).select();
        idle();

        // Opened again, the screen shows what was stored, and checking again turns them back.
        settings = openSettings();
        assertFalse(((CheckBox) settings.findViewById(R.id.checkboxJavascriptEnabled)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.checkboxCookieEnabled)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.checkboxDesttopMode)).isChecked());
        settings.findViewById(R.id.checkboxJavascriptEnabled).performClick();
        settings.findViewById(R.id.checkboxCookieEnabled).performClick();
        // Unchecking the cookie box restores acceptance immediately, while the JavaScript change
        // still waits for the resume below.
        assertTrue(CookieManager.getInstance().acceptCookie());
        controller.resume();
        idle();
        assertTrue(page.getJavaScriptEnabled());
    }

    @Test
    public void orientationDefaultBrowserAndPrivacyEntriesAct() {
        start();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.txtOrientation).performClick();
        // The first confirmation is cancelled, so no orientation is requested yet.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, settings.getRequestedOrientation());
        settings.findViewById(R.id.txtOrientation).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The screen is held upright, so it is locked to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());

        // The default-browser entry starts the system default-apps settings screen and shows a
        // hint toast.
        settings.findViewById(R.id.setDefaultBrowser).performClick();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        assertEquals("Select browser app for default browser", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.privacypolicy).performClick();
        assertEquals("Privacy & Policy has been Clicked!!!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSizeSeekBarIsStoredAndAppliedAsTextZoomOnReturn() {
        start();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.txtFontSize).performClick();
        // Building Accessbility from the intent that SettingActivity started checks that the
        // font-size entry targets that screen.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Accessbility screen = Robolectric.buildActivity(Accessbility.class, intent).setup().get();
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.fontSeekbar);
        // With nothing stored yet, the seek bar starts at progress 7.
        assertEquals(7, seekBar.getProgress());
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        // The progress moves from 7 to 12 between start and stop tracking; stopping stores both
        // the raw progress 12 and the font size 120.
        seekBar.setProgress(12);
        listener.onStopTrackingTouch(seekBar);
        assertEquals(120, prefs().getInt("webviewFontSize", 0));
        assertEquals(12, prefs().getInt("progress", 0));

        controller.resume();
        idle();
        // On return, MainActivity applies the stored 120 as the WebView's text zoom.
        assertEquals(120, fragment().mWebView.getSettings().getTextZoom());
        // A second Accessbility built from the same intent restores the stored progress 12 instead
        // of the default 7.
        Accessbility again = Robolectric.buildActivity(Accessbility.class, intent).setup().get();
        seekBar = (SeekBar) again.findViewById(R.id.fontSeekbar);
        assertEquals(12, seekBar.getProgress());
        // A touch released without a move keeps the stored size.
        listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        listener.onStopTrackingTouch(seekBar);
        assertEquals(120, prefs().getInt("webviewFontSize", 0));
        assertEquals(12, prefs().getInt("progress", 0));
        // The up arrow returns to Settings.
        assertTrue(shadowOf(again).clickMenuItem(android.R.id.home));
        assertEquals(SettingActivity.class.getName(), again.getSupportParentActivityIntent().getComponent().getClassName());
    }

    /** Menu "Setting": MainActivity pauses and SettingActivity starts from the intent it sent. */
    private SettingActivity openSettings() {
        menu(4);
        // MainActivity is paused as it would be when Settings covers it, so a later
        // controller.resume() acts out the return to it.
        controller.pause();
        // getNextStartedActivity hands out each started intent once, so each call builds Settings
        // from the newest intent MainActivity sent.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /**
     * Seeds one history row, one bookmark row, a one-byte file in the cache directory and a cookie
     * for PAGE; the file is returned so callers can check whether clearing the cache deleted it.
     */
    private File seedData() throws Exception {
        MainActivity.recordsDatabase.insertData("News", PAGE, "HISTORY");
        MainActivity.recordsDatabase.insertData("News", PAGE, "BOOKMARK");
        File cached = new File(activity.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(1);
        }
        CookieManager.getInstance().setCookie(PAGE, "a=1");
        return cached;
    }

    /** Taps each entry in turn and answers its confirmation with the given button. */
    private static void confirmEach(IntFunction<View> entry, int count, int button) {
        // count must not exceed the entries the lambda can map; i runs from 0 to count-1.
        for (int i = 0; i < count; i++) {
            entry.apply(i).performClick();
            answer(button);
        }
    }

    /**
     * Idles first so the confirmation dialog is posted and shown, then again after the click so
     * the chosen action finishes before any assertion.
     */
    private static void answer(int button) {
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Opens the main menu, clicks the grid item at position and idles so the resulting screen or
     * dialog is ready; here position 4 opens Settings and position 6 the clear-data dialog.
     */
    private void menu(int position) {
        activity.findViewById(R.id.btn_menu).performClick();
        ((GridView) activity.findViewById(R.id.menu_grid_view)).performItemClick(null, position, position);
        idle();
    }

    /**
     * Counts the rows of one records table and closes the cursor, so repeated counts leave no open
     * cursors.
     */
    private static int rows(String table) {
        Cursor cursor = MainActivity.recordsDatabase.getAllData(table);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
