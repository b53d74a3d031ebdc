/*
 * Exercises the bookmark and history lists end to end under Robolectric. Pages are opened through
 * the address fields, rows land in the records database's BOOKMARK and HISTORY tables, and the
 * list screen built from the started intent shows, deletes and reopens those rows. The intent may
 * come from the main menu, the home popup or the settings screen. The helpers act as a user would:
 * they type and press Done, fire the page-finished callback by hand and tap menu grid cells, then
 * idle so queued work runs before any assertion. urls reads a table straight from the database, so
 * the checks cover storage and not only the views.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.activity.HistoryActivity;
import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.activity.SettingActivity;
import com.belnonex.indian.indianbrowser.fragments.BrowserFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Bookmarks and history. */
public class HistoryBookmarksTest extends AppTestBase {

    /**
     * The history-call flag is a static field, so it keeps its value from one test to the next in
     * the same JVM unless it is reset here after every test.
     */
    @After
    public void resetPick() {
        HistoryActivity.isHistoryCall = false;
    }

    @Test
    public void bookmarkAddedFromTheMenuIsListedDeletedAndLoadedFromTheList() {
        start();
        open(R.id.url, "http://news.com/");
        finishPage("http://news.com/");
        // With a finished page on screen, menu position 1 bookmarks the current address, so the
        // table holds exactly that one URL.
        menu(1);
        assertEquals("[http://news.com/]", urls("BOOKMARK").toString());

        // Position 0 returns home; the about:blank finish is fired by hand, as for any load here,
        // before the home layout is checked.
        menu(0);
        finishPage("about:blank");
        assertTrue(shown(fragment().homeFragLayout));
        // A second row goes straight into the table, so deleting the first row still leaves one
        // row to tap.
        MainActivity.recordsDatabase.insertData("Sport", "http://sport.in/", "BOOKMARK");
        // On the home screen the same position 1 opens the bookmark list instead; the started
        // intent carries value 2 to pick that list, where history uses 1.
        menu(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("value", 0));
        // The screen, rebuilt by the system as on a turn, lists the rows again.
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class, intent).setup().recreate().get();
        // recreate() destroys and rebuilds the activity, so the adapter must fill itself again
        // from the database rather than keep state.
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.bookmarkRecycler);
        idle();
        // rowUrl reads child 0, so the bookmark added first is expected at the top.
        assertEquals("http://news.com/", rowUrl(recycler));

        // Deleting the top row removes news.com from both the table and the adapter, which leaves
        // sport.in as child 0.
        recycler.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("[http://sport.in/]", urls("BOOKMARK").toString());
        assertEquals(1, recycler.getAdapter().getItemCount());

        // Tapping a row leaves the list; the main activity is then paused and resumed as on
        // returning to it, after which the tapped URL must be the last one loaded.
        recycler.getChildAt(0).performClick();
        controller.pause().resume();
        idle();
        assertEquals("http://sport.in/", shadowOf(fragment().mWebView).getLastLoadedUrl());
        assertTrue(shown(fragment().browserFragLayout));
    }

    @Test
    public void longPressAndTheDialogAddBookmarksButEmptyFieldsAreRefused() {
        start();
        open(R.id.url, "http://news.com/");
        finishPage("http://news.com/");
        // The shadow web view cannot hit-test, so a link hit result is set and the long-click
        // listener is called directly.
        shadowOf(fragment().mWebView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://news.com/story"));
        shadowOf(fragment().mWebView).getOnLongClickListener().onLongClick(fragment().mWebView);
        ShadowDialog.getLatestDialog().findViewById(R.id.addUrltoBookMark).performClick();
        // The link menu's bookmark entry stores the link target, not the address of the page it
        // was pressed on.
        assertEquals("[http://news.com/story]", urls("BOOKMARK").toString());

        fragment().openDialogBookMark();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.bookmarkTitle)).setText("  ");
        ((EditText) dialog.findViewById(R.id.bookmarkUrl)).setText("http://a.org/");
        // A title of only spaces counts as empty: the dialog stays open, the toast appears and
        // nothing is written, so the row count stays at 1.
        dialog.findViewById(R.id.okBtn).performClick();
        assertEquals("Plz enter the value ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, urls("BOOKMARK").size());

        ((EditText) dialog.findViewById(R.id.bookmarkTitle)).setText("A");
        // With a non-blank title, OK closes the dialog and the new URL is appended after the
        // long-pressed link.
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[http://news.com/story, http://a.org/]", urls("BOOKMARK").toString());
    }

    @Test
    public void visitedPagesAreListedDeletedAndLoaded() {
        start();
        open(R.id.url, "http://news.com/");
        finishPage("http://news.com/");
        open(R.id.searchViewText, "http://sport.in/");
        // Both the address-bar entry and the search-field entry end up in HISTORY, in that order.
        assertEquals("[http://news.com/, http://sport.in/]", urls("HISTORY").toString());

        // Position 2 opens the history list, whose intent carries value 1.
        menu(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("value", 0));
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class, intent).setup().recreate().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.historyRecycler);
        idle();
        assertEquals(2, recycler.getChildCount());
        // Child 1 is sport.in; deleting it leaves only news.com in the table and at child 0.
        recycler.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("[http://news.com/]", urls("HISTORY").toString());
        recycler.getChildAt(0).performClick();
        controller.pause().resume();
        idle();
        assertEquals("http://news.com/", shadowOf(fragment().mWebView).getLastLoadedUrl());
    }

    @Test
    public void theHomePopupAndTheSettingsEntryOpenTheHistoryList() throws Exception {
        start();
        // A history row is inserted directly so that the list reached through settings has
        // something to show.
        MainActivity.recordsDatabase.insertData("News", "http://news.com/", "HISTORY");
        activity.findViewById(R.id.homePopUpImg).performClick();
        // The popup menu is a private field, so reflection fetches it; performIdentifierAction
        // then runs the history item as a tap would, without the popup being shown.
        Field popup = BrowserFragment.class.getDeclaredField("popup");
        popup.setAccessible(true);
        ((PopupMenu) popup.get(fragment())).getMenu().performIdentifierAction(R.id.action_history, 0);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("value", 0));

        menu(4);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Despite its id, this entry starts the history list, and the inserted row must still be
        // listed.
        settings.findViewById(R.id.clearHistory).performClick();
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.historyRecycler);
        idle();
        assertEquals("http://news.com/", rowUrl(recycler));
    }

    /**
     * Types into the given field and fires IME_ACTION_DONE as the keyboard would, then idles so
     * any work it posts has run.
     */
    private void open(int box, String text) {
        EditText field = (EditText) activity.findViewById(box);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /**
     * The shadow web view loads nothing, so onPageFinished is invoked by hand with the URL the
     * page should report.
     */
    private void finishPage(String url) {
        shadowOf(fragment().mWebView).getWebViewClient().onPageFinished(fragment().mWebView, url);
        idle();
    }

    private void menu(int position) {
        activity.findViewById(R.id.btn_menu).performClick();
        ((GridView) activity.findViewById(R.id.menu_grid_view)).performItemClick(null, position, position);
        idle();
    }

    /**
     * Returns the URL text of the first laid-out row, so the recycler must already hold at least
     * one child.
     */
    private static String rowUrl(RecyclerView recycler) {
        return ((TextView) recycler.getChildAt(0).findViewById(R.id.adapterUrl)).getText().toString();
    }

    /**
     * Collects the URL column of every row in the order the cursor returns them, and closes the
     * cursor before returning.
     */
    private static List<String> urls(String table) {
        List<String> urls = new ArrayList<>();
        Cursor cursor = MainActivity.recordsDatabase.getAllData(table);
        while (cursor.moveToNext()) {
            urls.add(cursor.getString(cursor.getColumnIndex("URL")));
        }
        cursor.close();
        return urls;
    }
}
