/*
 * Drives BrowserFragment through its text boxes and through the WebView's shadow. go() types into
 * a box and fires the IME done action. page() and finish() call the WebViewClient callbacks by
 * hand, so the fragment's bar, buttons and tables update as they would for a real page. Assertions
 * read the last URL handed to the WebView, the visibility of layouts and buttons, the engine
 * position stored in prefs, and the TAB and HISTORY tables through rows().
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;
import com.belnonex.indian.indianbrowser.utils.MyCustomWebview;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opening a page, search engine choice, navigation and find in page. */
public class BrowsingTest extends AppTestBase {

    @Test
    public void typedDomainAndSearchOpenPagesWriteHistoryAndPageEventsUpdateTheBar() {
        start();
        BrowserFragment f = fragment();

        go(f.mFocusEditText, "news.com");
        assertEquals("http://news.com", lastUrl(f));
        assertTrue(shown(f.browserFragLayout));

        WebViewClient client = shadowOf(f.mWebView).getWebViewClient();
        // The title shows the host without its scheme, while the address box keeps the full URL.
        client.onPageStarted(f.mWebView, "http://news.com", null);
        assertEquals("news.com", f.titleTextView.getText().toString());
        assertEquals("http://news.com", f.searchViewText.getText().toString());
        assertTrue(shown(f.progressBar));
        shadowOf(f.mWebView).getWebChromeClient().onProgressChanged(f.mWebView, 60);
        assertEquals(60, f.progressBar.getProgress());
        // Once the page finishes, the progress bar hides. The back button is in its off state,
        // since no history entry has been pushed yet, and home is on.
        client.onPageFinished(f.mWebView, "http://news.com");
        assertFalse(shown(f.progressBar));
        assertTrue(shown(activity.goBackOff));
        assertTrue(shown(activity.homeOn));
        // The single TAB row now holds the finished page's title and URL, which rows() joins as
        // TITLE|URL.
        assertEquals(Arrays.asList("http://news.com|http://news.com"), rows("TAB"));

        go(f.searchViewText, "cricket score");
        // Text with a space is searched, with the space encoded as %20 rather than +.
        assertEquals("https://www.google.co.in/search?q=cricket%20score", lastUrl(f));
        // Each load adds a HISTORY row titled with the typed text, including the earlier domain
        // load.
        assertEquals(Arrays.asList("news.com|http://news.com", "cricket score|https://www.google.co.in/search?q=cricket%20score"),
                rows("HISTORY"));
        go(f.searchViewText, "salt & pepper #1");
        // & and # are percent-encoded too (%26, %23), so they stay inside the query.
        assertEquals("https://www.google.co.in/search?q=salt%20%26%20pepper%20%231", lastUrl(f));
    }

    @Test
    public void anAddressBarLoadClosesTheBoxAndBackThenGoesBackInThePage() {
        start();
        BrowserFragment f = fragment();
        go(f.mFocusEditText, "news.com");
        page(f, "http://news.com");

        // Tapping the title opens the address box and the suggestion layout over the page.
        f.titleTextView.performClick();
        assertTrue(shown(f.searchViewText) && shown(f.browserSuggetionLayout));
        go(f.searchViewText, "https://www.example.com/d");
        page(f, "https://www.example.com/d");
        // A load from the address box closes both again and brings back the title and the page.
        assertFalse(shown(f.searchViewText));
        assertFalse(shown(f.browserSuggetionLayout));
        assertTrue(shown(f.titleTextView) && shown(f.wvLayout));

        // With the page shown, back steps back through the WebView history that page() pushed; it
        // does not reopen the box.
        activity.onBackPressed();
        assertEquals("http://news.com", f.mWebView.getOriginalUrl());
        assertFalse(shown(f.searchViewText));
    }

    @Test
    public void absoluteAndDotFirstTextIncognitoOfflinePanelAndTheExitWindow() {
        start();
        BrowserFragment f = fragment();
        ((GridView) activity.findViewById(R.id.menu_grid_view)).performItemClick(null, 9, 0);

        // The menu item at grid position 9, clicked above, is expected to stop the HISTORY writes
        // that are checked below.
        go(f.mFocusEditText, "https://example.org/a.com?q=1");
        // Text with a scheme is loaded as typed, even though it contains .com.
        assertEquals("https://example.org/a.com?q=1", lastUrl(f));
        go(f.searchViewText, ".com");
        // Text that starts with a dot is searched, not taken for a domain.
        assertEquals("https://www.google.co.in/search?q=.com", lastUrl(f));
        assertTrue(rows("HISTORY").isEmpty());

        activity.homeOn.performClick();
        // Home loads about:blank, and finishing that page shows the home layout again.
        shadowOf(f.mWebView).getWebViewClient().onPageFinished(f.mWebView, "about:blank");
        assertTrue(shown(f.homeFragLayout));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on, the shadow connectivity manager reports a disconnected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        go(f.mFocusEditText, "news.com");
        // With no network the load is refused: the offline panel replaces the home layout and the
        // WebView's last URL is still about:blank.
        assertTrue(shown(f.netConnectoinLayout));
        assertFalse(shown(f.homeRootLayout));
        assertEquals("about:blank", lastUrl(f));

        // The first back closes the offline panel; the second, on home, only shows the exit toast.
        activity.onBackPressed();
        assertFalse(shown(f.netConnectoinLayout));
        assertTrue(shown(f.homeRootLayout));
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Moving the main looper's clock on by 2.1 s lets the warning lapse, so the third back
        // does not finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void engineIconsStoreTheChoiceShowItsIconAndEveryTabSearchesWithIt() {
        start();
        BrowserFragment f = fragment();
        View root = f.getView();

        // The home engine icon opens the engine picker. Choosing the engine stored as position 2
        // changes both the home icon and the browser icon, and sets the engine for the next
        // search.
        root.findViewById(R.id.home_search_icon).performClick();
        assertTrue(shown(root.findViewById(R.id.search_via_icon_layout)));
        root.findViewById(R.id.bing_search).performClick();
        assertEquals(2, prefs().getInt("searchViaIconPosition", -1));
        assertEquals(R.drawable.bing_search, icon(root, R.id.home_search_icon));
        go(f.mFocusEditText, "cricket");
        assertEquals("https://www.bing.com/search?q=cricket", lastUrl(f));
        assertEquals(R.drawable.bing_search, icon(root, R.id.browser_search_icon));

        // The browser bar has its own picker. A choice made there closes the picker and is stored
        // as position 3.
        root.findViewById(R.id.browser_search_icon).performClick();
        assertTrue(shown(f.brow_search_via_icon_layout));
        root.findViewById(R.id.brow_wikipedia_search).performClick();
        assertEquals(3, prefs().getInt("searchViaIconPosition", -1));
        assertFalse(shown(f.brow_search_via_icon_layout));
        assertEquals(R.drawable.wikipedia_search, icon(root, R.id.browser_search_icon));
        go(f.searchViewText, "cricket");
        assertEquals("https://en.wikipedia.org/w/index.php?title=Special:Search&search=cricket", lastUrl(f));

        // The new tab gets its own BrowserFragment, and its home icon already shows the stored
        // engine.
        activity.findViewById(R.id.addTab).performClick();
        idle();
        BrowserFragment second = fragment();
        assertNotSame(f, second);
        assertEquals(R.drawable.wikipedia_search, icon(second.getView(), R.id.home_search_icon));
        second.getView().findViewById(R.id.home_search_icon).performClick();
        second.getView().findViewById(R.id.yahoo_search).performClick();
        // A choice made in the second tab reaches the first tab's icon and searches once that tab
        // is selected again.
        MainActivity.myBar.getTabAt(0).select();
        idle();
        assertEquals(R.drawable.yahoo_search, icon(root, R.id.browser_search_icon));
        go(f.searchViewText, "news");
        assertEquals("https://in.search.yahoo.com/search?p=news", lastUrl(f));
    }

    @Test
    public void buttonsFollowHistoryAndTheBackKeyClosesPanelsGoesBackAndExits() {
        start();
        BrowserFragment f = fragment();
        go(f.mFocusEditText, "news.com");
        // Three history entries, about:blank and then two pages, leave back on and forward off.
        page(f, "about:blank");
        page(f, "http://news.com");
        page(f, "http://news.com/sport");
        assertTrue(shown(activity.goBackOn) && shown(activity.goForwardOff));

        activity.goBackOn.performClick();
        // finish() sends onPageFinished for the page the button went to, and the back and forward
        // buttons update on that callback.
        finish(f, "http://news.com");
        assertTrue(shown(activity.goForwardOn) && !shown(activity.goForwardOff));
        activity.goForwardOn.performClick();
        finish(f, "http://news.com/sport");
        assertTrue(shown(activity.goForwardOff));
        f.reloadImg.performClick();
        // The reload button calls reload on the WebView, and the shadow counts the call.
        assertEquals(1, shadowOf(f.mWebView).getReloadInvocations());

        // While the engine picker is open, back first closes it and leaves the page where it is.
        f.browser_search_icon.performClick();
        activity.onBackPressed();
        assertFalse(shown(f.brow_search_via_icon_layout));
        assertTrue(shown(f.wvLayout));
        assertEquals("http://news.com/sport", f.mWebView.getOriginalUrl());
        // Each further back goes one page back in history; at about:blank the home layout shows,
        // with back and home off.
        activity.onBackPressed();
        finish(f, "http://news.com");
        activity.onBackPressed();
        finish(f, "about:blank");
        assertTrue(shown(f.homeFragLayout));
        assertTrue(shown(activity.goBackOff) && shown(activity.homeOff));

        // On home the first back only warns, and a second back right after it finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void findFieldSearchesThePageAndRefusesAnEmptyField() {
        start();
        BrowserFragment f = fragment();
        go(f.mFocusEditText, "news.com");
        final List<String> finds = new ArrayList<>();
        // The WebView is replaced by a subclass that records each find call in finds. The
        // fragment's find buttons act on whatever f.mWebView holds at the time of the click.
        f.mWebView = new MyCustomWebview(activity, null) {
            @Override
            public void findAllAsync(String find) {
                finds.add("all:" + find);
            }

            @Override
            public void findNext(boolean forward) {
                finds.add(forward ? "next" : "previous");
            }
        };

        f.textSearchEditText.requestFocus();
        f.textSearchEditText.setText("india");
        f.downTextSearchImg.performClick();
        f.upTextSearchImg.performClick();
        // Together the two clicks give one find-all on the text and one step each way.
        assertEquals(Arrays.asList("all:india", "next", "previous"), finds);
        // Searching takes the focus off the find field.
        assertFalse(f.textSearchEditText.hasFocus());

        f.textSearchEditText.setText("");
        f.downTextSearchImg.performClick();
        // An empty field shows the toast, and findAllAsync still runs with the empty text.
        assertEquals("empty field", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("all:india", "next", "previous", "all:"), finds);
    }

    /**
     * The same path as the keyboard's done key; idle() then runs whatever the action posted to the
     * main looper.
     */
    private static void go(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    // A page the WebView enters, as the real one reports it: a history entry, then start and finish.
    private static void page(BrowserFragment f, String url) {
        // The history entry is pushed before the callbacks, so the back and forward state already
        // includes the page when they fire.
        shadowOf(f.mWebView).pushEntryToHistory(url);
        shadowOf(f.mWebView).getWebViewClient().onPageStarted(f.mWebView, url, null);
        finish(f, url);
    }

    private static void finish(BrowserFragment f, String url) {
        shadowOf(f.mWebView).getWebViewClient().onPageFinished(f.mWebView, url);
        idle();
    }

    /**
     * The last URL passed to loadUrl as the shadow records it; page() and finish() do not change
     * it.
     */
    private static String lastUrl(BrowserFragment f) {
        return shadowOf(f.mWebView).getLastLoadedUrl();
    }

    /**
     * The resource id the ImageView's drawable was made from, so that icons can be compared with
     * R.drawable ids.
     */
    private static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Every row of the table, in cursor order, as TITLE|URL; the cursor is closed before the list
     * is returned.
     */
    private static List<String> rows(String table) {
        Cursor cursor = MainActivity.recordsDatabase.getAllData(table);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("TITLE")) + "|" + cursor.getString(cursor.getColumnIndex("URL")));
        }
        cursor.close();
        return rows;
    }
}
