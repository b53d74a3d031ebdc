package com.belnonex.indian.indianbrowser;

import static com.belnonex.indian.indianbrowser.db.RecordsDatabase.COLUMN_FILE_NAME;
import static com.belnonex.indian.indianbrowser.db.RecordsDatabase.COLUMN_SIZE_DOWNLOADING;
import static com.belnonex.indian.indianbrowser.db.RecordsDatabase.COLUMN_SIZE_TOTAL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.activity.DownloadDetails;
import com.belnonex.indian.indianbrowser.activity.FileManagerData;
import com.belnonex.indian.indianbrowser.activity.MainActivity;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;
import com.belnonex.indian.indianbrowser.utils.AsyncTaskSinghalton;
import com.belnonex.indian.indianbrowser.utils.DownloadFileAsynkTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Downloading a file and the download manager, against a file server on 127.0.0.1. */
public class DownloadsTest extends AppTestBase {

    /**
     * 200000 random bytes, filled once with seed 7 in the static block, so every served file has
     * the same known content.
     */
    static final byte[] BODY = new byte[200000];
    /**
     * A one-element array shared by the server's handler and the tests, which set the latch; null
     * means answers are not held back.
     */
    private final CountDownLatch[] stall = new CountDownLatch[1];
    private HttpServer files;

    static {
        new Random(7).nextBytes(BODY);
    }

    /** Serves BODY at every path, each request on its own thread, honouring "Range: bytes=N-"; while stall[0] is set, a whole-file answer waits for it halfway. */
    static HttpServer serve(final CountDownLatch[] stall) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the digits of the Range header are kept, so "bytes=100000-" gives a start
            // offset of 100000; with no header the offset is 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A resumed request gets 206 and the remaining length, a fresh one 200 and the whole
            // length; a request from 100000 gets 206 and 100000 bytes.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, BODY.length - from);
            // half is where the first write stops: 100000 for a whole-file answer while a latch is
            // set, and otherwise from, so nothing is held back.
            int half = from == 0 && stall[0] != null ? BODY.length / 2 : from;
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, from, half - from);
                out.flush();
                if (half > from) {
                    // The first half is already flushed to the client, so the app can see a
                    // partial file while this thread waits up to 10 s for the test.
                    stall[0].await(10, TimeUnit.SECONDS);
                }
                out.write(BODY, half, BODY.length - half);
            } catch (Exception e) {
                // a paused download went away
            }
        });
        // A cached pool gives each request its own thread, so a held answer does not block a
        // resume or another file.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static File downloaded(String name) {
        // The app is expected to save downloads here, in IndianBrowserDownloads under external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), "IndianBrowserDownloads/" + name);
    }

    static void assertSaved(String name) throws Exception {
        assertArrayEquals(BODY, Files.readAllBytes(downloaded(name).toPath()));
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Until every registered download task has finished on the main thread. */
    static void waitForDownloads() throws Exception {
        // Done when every task in the singleton's list reports FINISHED; an empty list counts as
        // done at once.
        waitFor(() -> AsyncTaskSinghalton.getInstance().getAsyncTasks().stream()
                .allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED));
    }

    /** A DOWNLOADINFO cell, or the row count when column is null. */
    static String cell(int row, String column) {
        Cursor rows = MainActivity.recordsDatabase.getAllData(RecordsDatabase.TABLE_DOWNLOAD_INFO);
        // With a null column the row count is returned as text; a row past the end gives null.
        String value = column == null ? "" + rows.getCount() : rows.moveToPosition(row) ? rows.getString(rows.getColumnIndex(column)) : null;
        rows.close();
        return value;
    }

    @Before
    public void serveFiles() throws Exception {
        // The task list is emptied so that tasks from earlier tests are not counted by
        // waitForDownloads or by the task-count check.
        AsyncTaskSinghalton.getInstance().getAsyncTasks().clear();
        // txt and png are mapped so the app can tell those files' types, which the image category
        // below relies on.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        files = serve(stall);
    }

    @After
    public void stopFiles() {
        // Releasing the latch lets a held handler finish before the server is stopped.
        if (stall[0] != null) {
            stall[0].countDown();
        }
        files.stop(0);
    }

    /** The page's download, as the WebView reports it, confirmed in the dialog. */
    private void pageDownload(String url) {
        // The listener is told BODY's length and a text/plain type, and the positive button then
        // confirms the download dialog.
        shadowOf(fragment().mWebView).getDownloadListener().onDownloadStart(url, "agent", null, "text/plain", BODY.length);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pageDownloadIsSavedWithItsRowAndProgressAndRenamedOnAClash() throws Exception {
        grantStorage();
        start();

        pageDownload(url(files, "/files/report.txt"));
        waitForDownloads();
        assertSaved("report.txt");
        assertEquals("report.txt", cell(0, COLUMN_FILE_NAME));
        assertEquals("" + BODY.length, cell(0, COLUMN_SIZE_TOTAL));
        assertEquals("" + BODY.length, cell(0, COLUMN_SIZE_DOWNLOADING));
        List<Intent> progress = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "ReceiveDownloadedSize".equals(intent.getAction())).collect(Collectors.toList());
        // The app sent more than two progress broadcasts, the last one for position 1 at the full
        // size.
        assertTrue(progress.size() > 2);
        assertEquals(1, progress.get(progress.size() - 1).getIntExtra("position", 0));
        assertEquals(BODY.length, progress.get(progress.size() - 1).getIntExtra("downloadedSize", 0));

        // A second download with the same name is saved as report-1.txt. gone.txt is asked of the
        // stubs server, and that download fails.
        pageDownload(url(files, "/files/report.txt"));
        pageDownload(server.getBaseUrl() + "gone.txt");
        waitForDownloads();
        assertSaved("report-1.txt");
        assertEquals("report-1.txt", cell(1, COLUMN_FILE_NAME));
        // The failed one leaves no file and no row.
        assertFalse(downloaded("gone.txt").exists());
        // Two rows remain: the first download and the renamed one.
        assertEquals("2", cell(0, null));

        // The snackbar's action opens the download manager.
        activity.findViewById(R.id.snackbar_action).performClick();
        assertEquals(DownloadDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStoragePermissionItIsRequestedAndTheGrantStartsTheDownload() throws Exception {
        start();

        // Without the storage permission, the app asks for it, with write storage as the second
        // permission asked, and saves and records nothing.
        pageDownload(url(files, "/report.txt"));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        assertFalse(downloaded("report.txt").exists());
        assertEquals("0", cell(0, null));

        grantStorage();
        // Calling the result with both permissions granted starts the download that was waiting.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});
        waitForDownloads();
        assertSaved("report.txt");
        assertEquals("1", cell(0, null));
    }

    @Test
    public void downloadManagerListsPausesResumesOpensAndCancels() throws Exception {
        grantStorage();
        start();
        // The latch is set before the download, so its whole-file answer stops at 100000 bytes.
        stall[0] = new CountDownLatch(1);
        pageDownload(url(files, "/notes.txt"));
        final DownloadFileAsynkTask first = AsyncTaskSinghalton.getInstance().getAsyncTasks().get(0);
        // Waits until half the file is on disk, which is all the server sends before the stall.
        waitFor(() -> downloaded("notes.txt").length() >= BODY.length / 2);
        idle(); // the progress posted before that point
        // Three finished rows (10 of 10 bytes) give the categories something to list: two png
        // names in different case, and one name with no extension.
        MainActivity.recordsDatabase.insertDownloadData("photo.png", url(files, "/photo.png"), 0, 10, 10);
        MainActivity.recordsDatabase.insertDownloadData("SHOT.PNG", url(files, "/SHOT.PNG"), 0, 10, 10);
        MainActivity.recordsDatabase.insertDownloadData("readme", url(files, "/readme"), 0, 10, 10);

        ((GridView) activity.findViewById(R.id.menu_grid_view)).performItemClick(null, 7, 7);
        // Menu grid position 7 started the download manager, and that intent is used to build
        // DownloadDetails here.
        Intent open = shadowOf(activity).getNextStartedActivity();
        DownloadDetails details = Robolectric.buildActivity(DownloadDetails.class, open).setup().get();
        idle();
        RecyclerView list = (RecyclerView) details.findViewById(R.id.downloadDataRecycler);
        // Four rows: the running download first, then the three inserted ones.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("notes.txt", ((TextView) row.findViewById(R.id.downloadFileName)).getText().toString());
        assertTrue(((ProgressBar) row.findViewById(R.id.downloadprogressBar)).getProgress() > 0);

        // Pause first, then release the stall, so the first task ends with only part of the file
        // on disk.
        row.findViewById(R.id.pauseImg).performClick();
        stall[0].countDown();
        waitFor(() -> first.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(downloaded("notes.txt").length() < BODY.length);
        // Play starts a new task, and that task completes the file to the full BODY.
        row.findViewById(R.id.playImg).performClick();
        waitForDownloads();
        assertSaved("notes.txt");
        assertEquals("" + BODY.length, cell(0, COLUMN_SIZE_DOWNLOADING));
        // The holder is fetched again so that the row is read as it is now bound.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(100, ((ProgressBar) row.findViewById(R.id.downloadprogressBar)).getProgress());

        // Tapping the finished row starts an intent whose EXTRA_INTENT views the file through the
        // app's content provider URI, with read permission granted.
        row.performClick();
        Intent view = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.belnonex.indian.indianbrowser.my.package.name.provider/IndianBrowserDownloads/notes.txt",
                view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        GridView categories = (GridView) details.findViewById(R.id.file_manager_grid);
        // Category 0 has no matching file and shows the toast; category 1 lists both png files,
        // whatever the case of their extension.
        categories.performItemClick(null, 0, 0);
        assertEquals("empty folder", ShadowToast.getTextOfLatestToast());
        categories.performItemClick(null, 1, 1);
        Intent images = shadowOf(details).getNextStartedActivity();
        assertEquals(FileManagerData.class.getName(), images.getComponent().getClassName());
        ArrayList<DownloadDataModel> lists = images.getParcelableArrayListExtra("fileLists");
        assertEquals(2, lists.size());
        assertEquals("photo.png", lists.get(0).getName());
        assertEquals("SHOT.PNG", lists.get(1).getName());
        Robolectric.buildActivity(FileManagerData.class, images).setup().pause().stop().destroy();
        // A file of no known type is among the others.
        categories.performItemClick(null, 5, 5);
        // Category 5 is where the readme with no extension is listed.
        lists = shadowOf(details).getNextStartedActivity().getParcelableArrayListExtra("fileLists");
        assertEquals("readme", lists.get(0).getName());

        // Back in the manager, the cancel deletes the row pressed, not the category's.
        row.findViewById(R.id.crossImg).performClick();
        // The cross on row 0 deletes notes.txt, so photo.png becomes the first of the three rows
        // left.
        assertEquals("3", cell(0, null));
        assertEquals("photo.png", cell(0, COLUMN_FILE_NAME));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadRowsShowTheirOwnStateAndPlayResumesOnlyThePausedRow() throws Exception {
        grantStorage();
        start();
        // The finished photo.png sits in row 0, ahead of the two held downloads.
        MainActivity.recordsDatabase.insertDownloadData("photo.png", url(files, "/photo.png"), 0, 10, 10);
        stall[0] = new CountDownLatch(1);
        pageDownload(url(files, "/a.txt"));
        pageDownload(url(files, "/b.txt"));
        waitFor(() -> downloaded("a.txt").length() >= BODY.length / 2 && downloaded("b.txt").length() >= BODY.length / 2);
        idle();
        // A row at 25000000 of 30000000 bytes; row 3 shows 83, as 25000000 * 100 / 30000000 =
        // 83.33 is cut down to 83.
        MainActivity.recordsDatabase.insertDownloadData("movie.mp4", url(files, "/movie.mp4"), 0, 30000000, 25000000);
        DownloadDetails details = Robolectric.buildActivity(DownloadDetails.class).setup().get();
        RecyclerView list = (RecyclerView) details.findViewById(R.id.downloadDataRecycler);
        // layout() gives the list a size, so that its holders exist for row().
        layout(list);
        assertEquals(83, ((ProgressBar) row(list, 3).findViewById(R.id.downloadprogressBar)).getProgress());

        // The finished row's holder, rebound to a running download, shows its controls again.
        row(list, 0).findViewById(R.id.crossImg).performClick();
        // Cancelling row 0 removes photo.png, and the holder rebound at row 0 now shows a.txt with
        // its pause button and progress bar.
        layout(list);
        assertEquals("a.txt", ((TextView) row(list, 0).findViewById(R.id.downloadFileName)).getText().toString());
        assertTrue(shown(row(list, 0).findViewById(R.id.pauseImg)));
        assertTrue(shown(row(list, 0).findViewById(R.id.downloadprogressBar)));

        // Play on a running row starts no second task; the paused row still resumes.
        row(list, 0).findViewById(R.id.pauseImg).performClick();
        row(list, 1).findViewById(R.id.playImg).performClick();
        // Play on b.txt, which is still running, adds no task, so the list holds one entry.
        assertEquals(1, AsyncTaskSinghalton.getInstance().getAsyncTasks().size());
        stall[0].countDown();
        waitForDownloads();
        // After the stall is released and the tasks end, play on a.txt resumes it, and both files
        // end up complete.
        row(list, 0).findViewById(R.id.playImg).performClick();
        waitForDownloads();
        assertSaved("a.txt");
        assertSaved("b.txt");
    }

    /**
     * The row view bound at a position; it needs a layout() first so that the holders exist.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
