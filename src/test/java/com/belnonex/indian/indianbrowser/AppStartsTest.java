/*
 * Checks what MainActivity sets up when it is launched, once with no stored tabs and once with
 * three stored TAB rows. The assertions cover the tab count in the database, in the tab bar and in
 * the counter text, whether the language dialog appears, and the makeStringReq count in the shared
 * prefs. The first test depends on starting with no TAB rows and no prefs.
 */
package com.belnonex.indian.indianbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app starts. */
public class AppStartsTest extends AppTestBase {

    @Test
    public void firstStartInsertsOneBlankTabShowsHomeAndOffersTheLanguageDialog() {
        start();

        // With an empty table, the app writes one blank TAB row itself and opens one tab for it.
        Cursor tabs = MainActivity.recordsDatabase.getAllData("TAB");
        assertEquals(1, tabs.getCount());
        assertEquals(1, MainActivity.myBar.getTabCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tabCountText)).getText().toString());
        assertTrue(shown(fragment().homeFragLayout));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // makeStringReq goes from its missing default to 1, so each start adds one to it.
        assertEquals(1, prefs().getInt("makeStringReq", 0));
    }

    @Test
    public void laterStartRestoresStoredTabsWithoutTheDialogAndCountsTheStart() {
        // The rows are written before start() through a separate RecordsDatabase on the same
        // application, so MainActivity finds them when it opens its own.
        RecordsDatabase database = new RecordsDatabase(RuntimeEnvironment.getApplication());
        database.insertData("", "", "TAB");
        database.insertData("", "", "TAB");
        database.insertData("", "", "TAB");
        // With isLanguageSelected set, the language dialog stays away; makeStringReq 4 is the
        // starting count, which this start raises to 5.
        prefs().edit().putBoolean("isLanguageSelected", true).putInt("makeStringReq", 4).commit();

        start();

        // Each stored row becomes one tab, one tabsArrayList entry and one step of the counter
        // text.
        assertEquals(3, MainActivity.myBar.getTabCount());
        assertEquals(3, activity.tabsArrayList.size());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tabCountText)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, prefs().getInt("makeStringReq", 0));
    }
}
