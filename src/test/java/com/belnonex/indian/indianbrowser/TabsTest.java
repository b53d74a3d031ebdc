/*
 * Exercises tab handling in MainActivity: adding tabs from the tab list, selecting and deleting
 * rows, clearing all tabs from the home popup, tabs opened by a page's popup window, links opened
 * in the background, and VIEW or extra-carrying intents. After each action, assertTabs checks that
 * the action bar tabs, the TAB table rows, tabsArrayList, the recycler adapter and the count text
 * all agree. The selected tab is read both from the bar index and from the stored tabPosition
 * preference.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** Tabs, and pages opened from other apps. */
public class TabsTest extends AppTestBase {

    @Test
    public void plusAddsATabAndTheListSelectsAndDeletesTabs() {
        start();
        BrowserFragment first = fragment();
        activity.findViewById(R.id.tabCountLayout).performClick();
        // Adding from the opened tab list selects the new tab at index 1 and stores that position.
        activity.addTabImg.performClick();
        idle();
        assertTabs(2);
        assertEquals(1, MainActivity.myBar.getSelectedNavigationIndex());
        assertEquals(1, prefs().getInt("tabPosition", -1));
        assertNotSame(first, fragment());
        assertFalse(shown(activity.addtabLLayout));
        open("http://news.com/");
        // Finishing the page load in the second tab gives that tab an address, which its list row
        // shows later.
        shadowOf(fragment().mWebView).getWebViewClient().onPageFinished(fragment().mWebView, "http://news.com/");

        activity.findViewById(R.id.tabCountLayout).performClick();
        // Recycler rows exist only after a layout pass, so layout runs before getChildAt.
        layout(activity.tabList_recycler);
        activity.tabList_recycler.getChildAt(0).performClick();
        idle();
        assertSame(first, fragment());
        assertEquals(0, prefs().getInt("tabPosition", -1));

        // deleting the selected tab hands the selection to the one left
        activity.findViewById(R.id.tabCountLayout).performClick();
        layout(activity.tabList_recycler);
        // Deleting row 0, the selected first tab, leaves only the page's tab, which moves to index
        // 0.
        activity.tabList_recycler.getChildAt(0).findViewById(R.id.deleteTab).performClick();
        idle();
        assertTabs(1);
        assertNotSame(first, fragment());
        assertEquals(0, prefs().getInt("tabPosition", -1));
        // updatedTabPos holds the selected tab's record id, not its index.
        assertEquals(activity.tabsArrayList.get(0).getId(), MainActivity.updatedTabPos);
        // The blank tab's row, rebound to the page's tab, shows its title and address.
        layout(activity.tabList_recycler);
        View row = activity.tabList_recycler.getChildAt(0);
        assertEquals("http://news.com/", ((TextView) row.findViewById(R.id.tabUrl)).getText().toString());
        assertTrue(shown(row.findViewById(R.id.tabUrl)));
        assertFalse(shown(row.findViewById(R.id.defaultText)));
    }

    @Test
    public void clearTabsInTheHomePopupLeavesOneBlankTabAfterOk() throws Exception {
        start();
        activity.addTabImg.performClick();
        activity.addTabImg.performClick();
        idle();
        fragment().getView().findViewById(R.id.homePopUpImg).performClick();
        // The popup menu is a private field, so it is read by reflection to trigger its clear-tabs
        // action directly.
        Field field = BrowserFragment.class.getDeclaredField("popup");
        field.setAccessible(true);
        ((PopupMenu) field.get(fragment())).getMenu().performIdentifierAction(R.id.action_clearTab, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling keeps all three tabs.
        assertTabs(3);

        fragment().getView().findViewById(R.id.homePopUpImg).performClick();
        ((PopupMenu) field.get(fragment())).getMenu().performIdentifierAction(R.id.action_clearTab, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK leaves one blank tab, which shows the home layout.
        assertTabs(1);
        assertTrue(shown(fragment().homeFragLayout));
        assertEquals(activity.tabsArrayList.get(0).getId(), MainActivity.updatedTabPos);
    }

    @Test
    public void aPagePopupWindowOpensOneNewTabPerWindowLoad() {
        start();
        open("http://news.com/");
        WebView page = fragment().mWebView;
        WebView.WebViewTransport transport = page.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // onCreateWindow passes a new WebView back through the transport in the message, and
        // returning true means the app accepted the window.
        assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, message));
        WebView window = transport.getWebView();
        WebViewClient client = shadowOf(window).getWebViewClient();

        // a redirect inside the popup opens no second tab
        client.onPageStarted(window, "http://popup.com/", null);
        client.onPageStarted(window, "http://popup.com/next", null);
        client.onPageFinished(window, "http://popup.com/next");
        idle();
        assertTabs(2);
        assertEquals(1, prefs().getInt("tabPosition", -1));
        // The new tab loads the first URL the window started, not the redirect target.
        assertEquals("http://popup.com/", shadowOf(fragment().mWebView).getLastLoadedUrl());

        // A start after the window has finished counts as a new load and opens another tab.
        client.onPageStarted(window, "http://popup.com/other", null);
        idle();
        assertTabs(3);
    }

    @Test
    public void openingALinkInTheBackgroundKeepsTheCurrentTabAndItsRow() {
        start();
        open("http://news.com/");
        BrowserFragment current = fragment();
        WebView page = current.mWebView;
        // Acts out a long press on a link: the hit test reports an anchor to sport.in, and the
        // long-click listener shows the link dialog.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://sport.in/"));
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        ShadowDialog.getLatestDialog().findViewById(R.id.openLinkInBackground).performClick();
        idle();
        assertTabs(2);
        // Opening in the background keeps the same fragment, bar index 0 and stored position 0.
        assertSame(current, fragment());
        assertEquals(0, MainActivity.myBar.getSelectedNavigationIndex());
        assertEquals(0, prefs().getInt("tabPosition", 0));
        assertEquals(activity.tabsArrayList.get(0).getId(), MainActivity.updatedTabPos);

        // Once the page finishes, the first TAB row holds its URL, while the background tab's row
        // stays empty because that tab has loaded nothing yet.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://news.com/");
        Cursor rows = MainActivity.recordsDatabase.getAllData("TAB");
        rows.moveToFirst();
        assertEquals("http://news.com/", rows.getString(rows.getColumnIndex("URL")));
        rows.moveToNext();
        assertEquals("", rows.getString(rows.getColumnIndex("URL")));
    }

    @Test
    public void aViewIntentOpensItsPageInANewTabAtStartAndWhileRunning() {
        // A VIEW intent at launch adds a tab after the first blank one and loads its URL there.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://news.com/")));
        assertTabs(2);
        assertEquals(1, MainActivity.myBar.getSelectedNavigationIndex());
        assertEquals("http://news.com/", shadowOf(fragment().mWebView).getLastLoadedUrl());
        assertTrue(shown(fragment().browserFragLayout));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://sport.in/")));
        idle();
        assertTabs(3);
        assertEquals("http://sport.in/", shadowOf(fragment().mWebView).getLastLoadedUrl());

        // The extras IndianBrowser=True with a Browser URL also open a tab, here the fourth, at
        // index 3.
        controller.newIntent(new Intent().putExtra("IndianBrowser", "True").putExtra("Browser", "http://notice.in/"));
        idle();
        assertTabs(4);
        assertEquals(3, prefs().getInt("tabPosition", -1));
        assertEquals("http://notice.in/", shadowOf(fragment().mWebView).getLastLoadedUrl());
    }

    @Test
    public void extrasOpenATabOnlyWithTrueAndABrowserUrl() {
        start(new Intent().putExtra("IndianBrowser", "True").putExtra("Browser", "http://notice.in/").putExtra("count", 3));
        assertTabs(2);
        assertEquals("http://notice.in/", shadowOf(fragment().mWebView).getLastLoadedUrl());

        // A False flag, or True without a Browser URL, opens nothing, so the count stays at 2.
        controller.newIntent(new Intent().putExtra("IndianBrowser", "False").putExtra("Browser", "http://other.in/"));
        controller.newIntent(new Intent().putExtra("IndianBrowser", "True"));
        idle();
        assertTabs(2);
    }

    private void assertTabs(int count) {
        assertEquals(count, MainActivity.myBar.getTabCount());
        assertEquals(count, MainActivity.recordsDatabase.getAllData("TAB").getCount());
        assertEquals(count, activity.tabsArrayList.size());
        assertEquals(count, activity.tabList_recycler.getAdapter().getItemCount());
        assertEquals(String.valueOf(count), ((TextView) activity.findViewById(R.id.tabCountText)).getText().toString());
    }
}
