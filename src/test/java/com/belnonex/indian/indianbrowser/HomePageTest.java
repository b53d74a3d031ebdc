/*
 * Covers the home screen's quick tiles, the news grid for each chosen language, and the page that
 * hides home cards. click taps a view inside the fragment and idles, loaded reads the last URL
 * given to the shadow web view, and nextStarted pops the next started intent. SWITCHES and KEYS
 * are parallel arrays: tapping the i-th switch on the hidden-card page is expected to set the i-th
 * preference to true.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.activity.CardViewHiddenPage;
import com.belnonex.indian.indianbrowser.utils.StaticArrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** Home quick tiles, news grid and language, hiding home sections. */
public class HomePageTest extends AppTestBase {

    /**
     * Same order as the cards returned by cards(), and index for index with KEYS.
     */
    private static final int[] SWITCHES = {R.id.topNewsSwitch, R.id.topAppsSwitch, R.id.topVideosSwitch, R.id.topGamesSwitch, R.id.shoppingSwitch};
    private static final String[] KEYS = {"isTopNewsChecked", "isTopAppsChecked", "isTopVideoChecked", "isGamesChecked", "isShoppingChecked"};

    @Test
    public void siteTilesLoadTheirSiteAndStoreTilesOpenTheStoreOrItsWebListing() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the market: intent fails until a store activity is registered
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start();
        click(R.id.ivCal);
        assertEquals("https://www.online-calculator.com/full-screen-calculator", loaded());
        click(R.id.youtubeImg);
        assertEquals("https://www.youtube.com/", loaded());

        // No store app answers market:, so the web listing opens.
        click(R.id.ivGaana);
        // The failed market: start falls back to the http listing with the same package id.
        assertEquals("http://play.google.com/store/apps/details?id=com.gaana", nextStarted().getDataString());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // A component with a VIEW and DEFAULT filter for the market scheme now resolves the
        // intent, so the same tap starts the market: URL.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        click(R.id.ivGaana);
        assertEquals("market://details?id=com.gaana", nextStarted().getDataString());
    }

    @Test
    public void googleFacebookAndPaytmPassTheUnloadedInterstitialStraightToTheirPage() {
        start();
        click(R.id.googleImg);
        assertEquals("https://www.google.com", loaded());
        // After the tile's page loads, the home layout is no longer shown.
        assertFalse(shown(fragment().homeFragLayout));
        click(R.id.facebookImg);
        assertEquals("https://www.facebook.com/", loaded());
        click(R.id.paytmImg);
        assertEquals("https://paytm.com/", loaded());
        assertEquals("PayTm", fragment().brow_Title);
    }

    @Test
    public void languageDialogStoresRowsZeroAndOneSwappedAndTheGridShowsThatLanguage() {
        start();
        // The first start shows the language dialog by itself; later rounds reopen it with the
        // icon.
        pickLanguage(0);
        // Row 0 is stored as 1 and row 1 as 0, while rows 2 and 3 are stored as they are.
        assertEquals(1, prefs().getInt("Language", -1));
        assertGrid(R.string.english_title_times_of_india, StaticArrays.englishNewsUrl);

        click(R.id.changeLangIcon);
        pickLanguage(1);
        assertEquals(0, prefs().getInt("Language", -1));
        assertGrid(R.string.hindi_title_jagran, StaticArrays.hindiNewsUrl);

        click(R.id.changeLangIcon);
        pickLanguage(2);
        assertEquals(2, prefs().getInt("Language", -1));
        assertGrid(R.string.bengali_title_anand_bazar, StaticArrays.bengalihNewsUrl);

        click(R.id.changeLangIcon);
        pickLanguage(3);
        assertEquals(3, prefs().getInt("Language", -1));
        assertGrid(R.string.tamil_title_Dinakaran, StaticArrays.tamilhNewsUrl);
    }

    @Test
    public void hiddenCardSwitchesAreSavedShownAgainAndHideTheCardsOnReturn() {
        start();
        fragment().hiddenCardViewLayout.performClick();
        Intent next = nextStarted();
        assertEquals(CardViewHiddenPage.class.getName(), next.getComponent().getClassName());
        // The main activity is paused before the page comes up, as when another activity covers
        // it.
        controller.pause();
        CardViewHiddenPage page = Robolectric.buildActivity(CardViewHiddenPage.class, next).setup().get();
        for (int id : SWITCHES) {
            page.findViewById(id).performClick();
        }
        for (String key : KEYS) {
            assertTrue(key, prefs().getBoolean(key, false));
        }
        // The home item finishes the page, and resuming the main activity afterwards must hide all
        // five cards.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
        controller.resume();
        idle();
        for (View card : cards()) {
            assertFalse(shown(card));
        }
        // Opened again, the switches show the saved state.
        page = Robolectric.buildActivity(CardViewHiddenPage.class).setup().get();
        for (int id : SWITCHES) {
            assertTrue(((Switch) page.findViewById(id)).isChecked());
        }
    }

    private void pickLanguage(int row) {
        // The dialog must be showing before the row tap and dismissed by it; the row is also
        // passed as the item id.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment().languageListView.performItemClick(null, row, row);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Every cell shows a title of its own and a tap loads the URL at its index under that title.
    private void assertGrid(int firstTitle, String[] urls) {
        GridView grid = fragment().topNewsGridView;
        ListAdapter adapter = grid.getAdapter();
        assertEquals(urls.length, adapter.getCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            String title = ((TextView) adapter.getView(i, null, grid).findViewById(R.id.menu_name)).getText().toString();
            titles.add(title);
            // Item id 0 is passed; only the position is expected to choose the URL.
            grid.performItemClick(null, i, 0);
            assertEquals(urls[i], loaded());
            assertEquals(title, fragment().brow_Title);
        }
        // A set as large as the URL array means no two cells share a title.
        assertEquals(urls.length, titles.size());
        assertTrue(titles.contains(activity.getString(firstTitle)));
    }

    /**
     * One card per switch, in SWITCHES order.
     */
    private View[] cards() {
        return new View[]{fragment().topNewsCardView, fragment().topAppsCardView, fragment().trendingVideosCardView,
                fragment().topGamesCardView, fragment().shoppingCardView};
    }

    private void click(int id) {
        fragment().getView().findViewById(id).performClick();
        idle();
    }

    private String loaded() {
        return shadowOf(fragment().mWebView).getLastLoadedUrl();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
