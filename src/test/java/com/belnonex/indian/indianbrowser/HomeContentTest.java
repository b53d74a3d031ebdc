/*
 * Checks the home sections filled from the content server: the main and tools grids, the apps,
 * videos and shopping sections that each pair a banner recycler with a grid, and the private news
 * list. sections() flattens all of them into one string, which is compared with FROM_SERVER. Each
 * section also has a cache file in the app's files directory, named in CACHES. firstStart brings a
 * fresh install to the point where all six caches exist. The later tests stop the server and
 * restart, or point the content URL property at a second stub server, and check what each path
 * shows and writes.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.stubs.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Home sections from the content server, and from their cache files. */
public class HomeContentTest extends AppTestBase {

    /**
     * Cache file names; private news comes last, which cached(CACHES.length - 1) relies on to wait
     * for every cache except that one.
     */
    private static final String[] CACHES = {"mainGridImageList", "toolsDataLists", "appDataLists", "videosDataList", "shoppingDataLists", "privateNewsResults"};
    /**
     * The sections() result after a full fetch: grid names in order, "count+[names]" for sections
     * with a banner recycler, and news as the row count of the private news recycler.
     */
    private static final String FROM_SERVER = "main=[Wikipedia, Cricket, Weather] tools=[Calculator, Sudoku, Chess] apps=1+[Notes, Scanner]"
            + " videos=1+[Comedy, Songs] shopping=1+[Mobiles, Watches] news=2";

    @Test
    public void firstStartFillsEverySectionAndCachesItAndTheNextStartShowsTheCacheWithTheServerStopped() throws Exception {
        firstStart();
        assertEquals(FROM_SERVER, sections());
        assertTrue(prefs().getBoolean("isGridload", false));

        // With the server stopped and the activity destroyed, the new start has to rebuild the
        // same sections from the cache files alone.
        server.stop();
        controller.pause().stop().destroy();
        start();
        assertEquals(FROM_SERVER, sections());
        assertTrue(shown(fragment().privateNewsCardView));
    }

    @Test
    public void tappingABannerOrAPrivateNewsItemOpensItsPage() throws Exception {
        firstStart();
        // child lays the recycler out so that item 0 has a view; tapping the banner loads its page
        // and sets the browser title.
        child(R.id.topAppRecycler, 0).performClick();
        assertEquals("https://www.example.com/apps", shadowOf(fragment().mWebView).getLastLoadedUrl());
        assertEquals("Top apps of the week", fragment().brow_Title);
        child(R.id.privateNewsRecycler, 1).performClick();
        assertEquals("https://www.example.com/news/series", shadowOf(fragment().mWebView).getLastLoadedUrl());
    }

    @Test
    public void onResumeRefetchesReplacingTheSectionsAndTheirCache() throws Exception {
        firstStart();
        // The served file has one main entry, one tools entry and an empty privatenews section.
        Path data = Files.createTempDirectory("content");
        Files.write(data.resolve("content.txt"), ("[maingrid]\nname=Maps | image=/img/maps.png | type=Main\n"
                + "[tools]\nname=Ludo | image=/img/ludo.png\n[privatenews]\n").getBytes(StandardCharsets.UTF_8));
        StubServer changed = new StubServer(data);
        changed.start(0);
        // The content URL property now points at the second server's base URL, with its port
        // chosen by start(0).
        System.setProperty("indianbrowser.content.url", changed.getBaseUrl());
        try {
            controller.pause().resume();
            // The image lists are not served, so those sections stay as they were.
            final String expected = FROM_SERVER.replace("[Wikipedia, Cricket, Weather]", "[Maps]").replace("[Calculator, Sudoku, Chess]", "[Ludo]");
            // The expected string keeps news=2 because the news adapter still holds two rows; only
            // the card is hidden once the empty section arrives.
            waitFor(() -> !shown(fragment().privateNewsCardView) && expected.equals(sections()));
            // The rewritten main grid cache deserializes to a list holding just the one served
            // entry.
            assertEquals(1, ((List<?>) new ObjectInputStream(new FileInputStream(cache("mainGridImageList"))).readObject()).size());
            assertFalse(prefs().getBoolean("isCacheRefresh", true));
        } finally {
            changed.stop();
        }
    }

    @Test
    public void aMissingNewsCacheHidesOnlyTheNewsCard() throws Exception {
        firstStart();
        server.stop();
        // delete returning true also proves the news cache file existed after the first start.
        assertTrue(cache("privateNewsResults").delete());
        controller.pause().stop().destroy();
        start();
        assertFalse(shown(fragment().privateNewsCardView));
        // Only the news count falls to 0; every other section still comes from its cache.
        assertEquals(FROM_SERVER.replace(" news=2", " news=0"), sections());
    }

    /** The first start fetches all but private news; with the grid loaded, onResume fetches every section again. */
    private void firstStart() throws Exception {
        start();
        // The first start sets isGridload and writes every cache except private news.
        waitFor(() -> prefs().getBoolean("isGridload", false) && cached(CACHES.length - 1));
        // All caches are deleted so that the wait below sees files written by the resumed fetch,
        // not leftovers from the first start.
        for (String name : CACHES) {
            cache(name).delete();
        }
        controller.pause().resume();
        waitFor(() -> cached(CACHES.length));
    }

    /**
     * True when the first count names in CACHES all exist; a count of 0 returns true.
     */
    private boolean cached(int count) {
        for (int i = 0; i < count; i++) {
            if (!cache(CACHES[i]).exists()) {
                return false;
            }
        }
        return true;
    }

    private String sections() {
        return "main=" + names(fragment().home_main_grid) + " tools=" + names(fragment().topGamesGridView)
                + " apps=" + count(R.id.topAppRecycler) + "+" + names(fragment().topAppGridView)
                + " videos=" + count(R.id.topVideoRecycler) + "+" + names(fragment().topVideosGridView)
                + " shopping=" + count(R.id.shoppingRecycler) + "+" + names(fragment().shoppingGridView)
                + " news=" + count(R.id.privateNewsRecycler);
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // A grid without an adapter yields an empty list; otherwise each cell view is built with
        // getView to read its name.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.menu_name)).getText().toString());
        }
        return names;
    }

    private int count(int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment().getView().findViewById(recyclerId)).getAdapter();
        // A recycler without an adapter counts as 0 rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    // Lays the recycler out so that its item views exist, and returns one of them.
    private View child(int recyclerId, int position) {
        RecyclerView recycler = (RecyclerView) fragment().getView().findViewById(recyclerId);
        // An exact 2000 by 2000 pixel measure gives the layout manager room to create views for
        // the positions used, since findViewByPosition returns null for items that are not laid
        // out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 2000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private static File cache(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }
}
