/*
 * Checks the suggestion rows shown while typing, first in the home search box and then in the
 * address bar's search field. The first test writes a serialized dynamic-suggestion list to the
 * app's files and sets isDynamicDataLoad before start, so the app uses that cached list. The
 * second test instead waits for the app's own load to set the flag. Suggestions appear
 * asynchronously, so each check first waits for a CustomSearchAdapter or a visible layout.
 * Finally, the suggestion URL property is pointed at a local HttpServer to count the requests that
 * typing sends.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.adapter.CustomSearchAdapter;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;
import com.belnonex.indian.indianbrowser.models.DynamicResults;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Suggestions while typing. */
public class SuggestionsTest extends AppTestBase {

    @Test
    public void homeBoxListsServerKeysComRecentAndCachedDynamicEntriesAndATapOpensIt() throws Exception {
        // The dynamic list as an earlier start cached it; the flag keeps the app from fetching it.
        ArrayList<DynamicResults> dynamic = new Gson().fromJson(
                "[{\"key\":\"facebook login\",\"url\":\"https://www.example.com/login\"}]",
                new TypeToken<ArrayList<DynamicResults>>() { }.getType());
        try (ObjectOutputStream out = new ObjectOutputStream(
                RuntimeEnvironment.getApplication().openFileOutput("dynamicSuggetion", Context.MODE_PRIVATE))) {
            out.writeObject(dynamic);
        }
        // commit() writes synchronously, so the flag is stored before start() runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE)
                .edit().putBoolean("isDynamicDataLoad", true).commit();
        start();
        final BrowserFragment f = fragment();
        View root = f.getView();

        f.mFocusEditText.setText("face");
        // The adapter is set only once suggestions arrive, so waiting for its type avoids
        // asserting on an empty list.
        waitFor(() -> f.suggetionListView.getAdapter() instanceof CustomSearchAdapter);
        assertEquals(Collections.singletonList("facebook"), f.arrayList);
        assertEquals("facebook", rowText(f.suggetionListView, 0));
        // The custom row adds .com to the typed text, so "face" becomes face.com.
        assertEquals("face.com", text(root, R.id.customText));
        assertEquals("https://m.facebook.com", text(root, R.id.recentSearchText));
        assertEquals("facebook login", text(root, R.id.dynamicSearchText));
        assertTrue(shown(root.findViewById(R.id.textLyout)));
        assertTrue(shown(root.findViewById(R.id.recentSearchLayout)));
        assertTrue(shown(root.findViewById(R.id.dynamicSearchLayout)));

        // Tapping a server suggestion runs a Google search for it and switches to the browser
        // layout.
        f.suggetionListView.performItemClick(null, 0, 0);
        idle();
        assertEquals("https://www.google.co.in/search?q=facebook", shadowOf(f.mWebView).getLastLoadedUrl());
        assertTrue(shown(f.browserFragLayout));
    }

    @Test
    public void addressBarEntriesOpenTheirPagesTapsBecomeRecentAndEmptyTextSendsNoRequest() throws Exception {
        start();
        final BrowserFragment f = fragment();
        View root = f.getView();
        // Waits until the app's own dynamic-list load has set the flag, so the dynamic row has
        // data for "cric".
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE)
                .getBoolean("isDynamicDataLoad", false));
        f.mFocusEditText.setText("news.com");
        f.mFocusEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // Tapping the title switches to the address bar's search field, which has its own set of
        // suggestion views under the browser ids.
        f.titleTextView.performClick();
        f.searchViewText.setText("cric");
        waitFor(() -> f.browserSuggetionList.getAdapter() instanceof CustomSearchAdapter);
        assertEquals(Arrays.asList("cricket", "cricket score", "cricket live", "cricket news"), f.arrayList);
        assertEquals("cric.com", text(root, R.id.browserCustomText));
        assertEquals("cricket live score", text(root, R.id.brow_dynamicSearchText));
        // The recent row stays hidden because nothing typed has been tapped yet.
        assertFalse(shown(root.findViewById(R.id.browserRecentSearchLayout)));

        root.findViewById(R.id.brow_dynamicSearchText).performClick();
        assertEquals("https://www.example.com/cricket", shadowOf(f.mWebView).getLastLoadedUrl());
        root.findViewById(R.id.browserCustomText).performClick();
        assertEquals("http://cric.com", shadowOf(f.mWebView).getLastLoadedUrl());

        // "cri" matches the recent cric.com, so the recent row appears.
        f.searchViewText.setText("cri");
        waitFor(() -> shown(root.findViewById(R.id.browserRecentSearchLayout)));
        assertEquals("cric.com", text(root, R.id.browserRecentSearchText));

        // Requests go to a server that only notes what was asked.
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system pick a free port; the handler records each query string and
        // answers 404 with no body.
        HttpServer counter = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        counter.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        counter.start();
        try {
            System.setProperty("indianbrowser.suggestion.url", "http://127.0.0.1:" + counter.getAddress().getPort() + "/");
            // Empty text hides the custom and recent rows and must send no request.
            f.searchViewText.setText("");
            assertFalse(shown(root.findViewById(R.id.browserTextLyout)));
            assertFalse(shown(root.findViewById(R.id.browserRecentSearchLayout)));
            f.searchViewText.setText("g");
            waitFor(() -> !asked.isEmpty());
            // The short pause catches any late second request; a single request, for "g", shows
            // that the empty text sent none.
            Thread.sleep(200);
            assertEquals(1, asked.size());
            assertTrue(asked.get(0).contains("command=g"));
        } finally {
            // stop(0) shuts down without delay, and because it sits in finally the port is freed
            // even when an assertion fails.
            counter.stop(0);
        }
    }

    /**
     * Builds the row view straight from the adapter, so no layout pass is needed to read its text.
     */
    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.searchText)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
