/*
 * Drives the main menu grid by position and, for each toggle, checks the stored preference flag,
 * its visible effect and the relabelled grid cell. It also covers the rate and share intents,
 * full-screen video through the chrome client, and bar hiding driven by scrolling. assertItem
 * builds a cell view from the grid adapter to read its label and icon resource. tint reads the
 * foreground colour of the main frame layout, which the reader toggle changes. Flags stored in
 * preferences are checked again after the activity is destroyed and started again.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.utils.MyCustomWebview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Menu toggles, share, full-screen video and scroll bars. */
public class MenuTest extends AppTestBase {

    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.belnonex.indian.indianbrowser";

    @Test
    public void menuTogglesStoreTheirFlagsApplyThemAndRelabelTheGrid() {
        start();
        // On the home screen position 5 leaves desktop mode off; only with a page open does the
        // same tap turn it on.
        menu(5);
        assertFalse(prefs().getBoolean("isDesktopMode", false));
        open("http://news.com/");
        menu(5);
        assertTrue(prefs().getBoolean("isDesktopMode", false));
        // Desktop mode swaps the user agent for one containing the asserted token.
        assertTrue(fragment().mWebView.getSettings().getUserAgentString().contains("Firefox"));
        assertItem(5, "Mobile View", R.drawable.mobile);

        // Full screen sets the fullscreen system UI flag, hides the bottom bar and shows the image
        // that restores the bars.
        menu(8);
        assertTrue(prefs().getBoolean("isFullScreen", false));
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertFalse(shown(activity.bottomBar));
        assertTrue(shown(activity.hideLayoutImg));
        assertItem(8, "Full Screen off", R.drawable.exitfullscreen);
        menu(8);
        assertFalse(prefs().getBoolean("isFullScreen", true));
        assertTrue(shown(activity.bottomBar));

        // Incognito on shows its toast and swaps the cell's icon.
        menu(9);
        assertTrue(prefs().getBoolean("isIncogonito", false));
        assertEquals("Incogonito Mode is on", ShadowToast.getTextOfLatestToast());
        assertItem(9, "Incogonito", R.drawable.spyon);

        // Reader mode tints the main frame light yellow.
        menu(10);
        assertTrue(prefs().getBoolean("isReaderMode", false));
        assertEquals(activity.getResources().getColor(R.color.light_yellow), tint());
        assertItem(10, "Default", R.drawable.daymode);

        // the stored flags come back on the next start
        controller.pause().stop().destroy();
        start();
        // The reader flag restores the tint on the next start without any menu tap.
        assertEquals(activity.getResources().getColor(R.color.light_yellow), tint());
        assertItem(9, "Incogonito", R.drawable.spyon);
        // Turning reader mode off sets the transparent colour and restores the label.
        menu(10);
        assertEquals(activity.getResources().getColor(R.color.transparents), tint());
        assertItem(10, "Reader Mode", R.drawable.nightmode);
    }

    @Test
    public void rateUsOpensTheStoreOrElseItsWebListing() {
        start();
        // Without activity checks the market: intent starts fine, so no fallback happens.
        menu(11);
        assertEquals("market://details?id=com.belnonex.indian.indianbrowser",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checks on, the market: intent has no handler, so the http listing of the same
        // package is started instead.
        menu(11);
        assertEquals("http://play.google.com/store/apps/details?id=com.belnonex.indian.indianbrowser",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerHeaderSharesOnWhatsAppOrOpensItsStorePage() {
        start();
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.navigationView);
        View share = drawer.getHeaderView(0).findViewById(R.id.drawer_header_share);
        // With the messaging package absent, the tap opens its store page and shows a toast.
        share.performClick();
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Whatsapp is not currently installed on your phone", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the package is installed, the share goes as ACTION_SEND aimed at that package, with
        // text starting with the app link and a blank line.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        share.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(APP_LINK + "\n\n"));
    }

    @Test
    public void menuShareSendsTheAppLinkOnHomeAndThePageAddressOnAPage() {
        start();
        // On the home screen share sends the app's store link.
        menu(3);
        assertEquals(APP_LINK, sharedText());
        open("http://news.com/");
        // The page-started callback is fired by hand; only after it does share send the page
        // address.
        shadowOf(fragment().mWebView).getWebViewClient().onPageStarted(fragment().mWebView, "http://news.com/", null);
        idle();
        menu(3);
        assertEquals("http://news.com/", sharedText());
    }

    @Test
    public void fullScreenVideoHidesTheBarsAndSetsTheWindowFlagsUntilItEnds() {
        start();
        open("http://news.com/");
        WebChromeClient chrome = shadowOf(fragment().mWebView).getWebChromeClient();
        ViewGroup videoLayout = (ViewGroup) fragment().getView().findViewById(R.id.videoLayout);
        View video = new FrameLayout(activity);
        // A one-element array lets the anonymous callback record that it was called.
        final boolean[] hidden = {false};
        chrome.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        // Only these two bits are compared, so any other window flags do not matter.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertFalse(shown(fragment().searchBarLayout));
        assertFalse(shown(activity.bottomBar));
        assertFalse(shown(fragment().wvLayout));
        assertTrue(shown(videoLayout));
        // The video view is added to the fragment's video layout while the search bar, bottom bar
        // and web view layout are hidden.
        assertSame(videoLayout, video.getParent());
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);

        // Hiding the video reverses every change, detaches the view, clears both flags and calls
        // the callback.
        chrome.onHideCustomView();
        assertTrue(shown(fragment().searchBarLayout));
        assertTrue(shown(activity.bottomBar));
        assertTrue(shown(fragment().wvLayout));
        assertNull(video.getParent());
        assertEquals(0, activity.getWindow().getAttributes().flags & flags);
        assertTrue(hidden[0]);
    }

    @Test
    public void scrollingUpHidesTheBarsAndScrollingDownBringsThemBackUnlessFullScreen() {
        start();
        open("http://news.com/");
        MyCustomWebview page = fragment().mWebView;
        // Scrolling from 0 to 400 hides both bars, going back to 100 shows them, and staying at
        // 100 keeps them shown.
        scroll(page, 400);
        assertFalse(shown(fragment().searchBarLayout));
        assertFalse(shown(activity.bottomBar));
        scroll(page, 100);
        assertTrue(shown(fragment().searchBarLayout));
        assertTrue(shown(activity.bottomBar));
        scroll(page, 100);
        assertTrue(shown(activity.bottomBar));

        menu(8);
        // In full screen the restore image stays shown, and even scrolling back to 0 leaves both
        // bars hidden.
        scroll(page, 500);
        assertTrue(shown(activity.hideLayoutImg));
        scroll(page, 0);
        assertFalse(shown(fragment().searchBarLayout));
        assertFalse(shown(activity.bottomBar));
        // A link followed in full screen keeps the bars hidden.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.com/next");
        assertFalse(shown(activity.bottomBar));
        // Tapping the restore image brings both bars back and hides the image itself.
        activity.hideLayoutImg.performClick();
        assertTrue(shown(fragment().searchBarLayout));
        assertTrue(shown(activity.bottomBar));
        assertFalse(shown(activity.hideLayoutImg));
    }

    private static void scroll(MyCustomWebview page, int y) {
        // The scroll happens between a down and an up event at the same point, 10 ms apart, as
        // during a finger drag.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        page.scrollTo(0, y);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    private String sharedText() {
        // Share must start a chooser; the text comes from the send intent inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private void menu(int position) {
        activity.btn_menu.performClick();
        ((GridView) activity.findViewById(R.id.menu_grid_view)).performItemClick(null, position, position);
        idle();
    }

    private void assertItem(int position, String label, int icon) {
        GridView grid = (GridView) activity.findViewById(R.id.menu_grid_view);
        View item = grid.getAdapter().getView(position, null, grid);
        assertEquals(label, ((TextView) item.findViewById(R.id.menu_name)).getText().toString());
        // The icon is checked through the resource id the drawable was created from.
        assertEquals(icon, shadowOf(((ImageView) item.findViewById(R.id.menu_icon)).getDrawable()).getCreatedFromResId());
    }

    private int tint() {
        // The cast expects the foreground to be a ColorDrawable, as both toggle states set it
        // here.
        return ((ColorDrawable) ((FrameLayout) activity.findViewById(R.id.mainFramelayout)).getForeground()).getColor();
    }
}
