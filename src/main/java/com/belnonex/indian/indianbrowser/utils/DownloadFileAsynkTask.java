package com.belnonex.indian.indianbrowser.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.belnonex.indian.indianbrowser.db.RecordsDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into <external storage>/IndianBrowserDownloads/<fileName>. Run it with
 * executeOnExecutor(THREAD_POOL_EXECUTOR, url, fileName). A new download adds its DOWNLOADINFO
 * row; a resume (isResume with the row id) carries on from the bytes already on disk when the
 * server answers the range with 206, else writes the file again from the start. Progress goes to
 * DOWNLOADINGSIZE and to the "ReceiveDownloadedSize" broadcast. cancel(true) stops the transfer
 * at the next buffer. The caller registers the task in AsyncTaskSinghalton and picks the name.
 */
public class DownloadFileAsynkTask extends AsyncTask<String, Integer, Integer> {
    private Context context;
    private boolean isResume;
    private RecordsDatabase recordsDatabase;
    /**
     * The DOWNLOADINFO row id: given on resume, set once the row is inserted for a new download.
     */
    public int id;

    public DownloadFileAsynkTask(Context context, boolean isResume) {
        this.context = context.getApplicationContext();
        this.isResume = isResume;
        recordsDatabase = new RecordsDatabase(this.context);
    }

    public DownloadFileAsynkTask(Context context, boolean isResume, int id) {
        this(context, isResume);
        this.id = id;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String fileUrl = params[0];
        String fileName = params[1];
        File file = new File(Environment.getExternalStorageDirectory() + "/IndianBrowserDownloads/" + fileName);
        // After a permission grant the download starts without downloadStart having made the
        // folder.
        file.getParentFile().mkdirs();
        int downloaded = 0;
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            if (isResume && file.exists()) {
                downloaded = (int) file.length();
            }
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // No transparent gzip, so the length is the file's and a byte range means bytes of it.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (downloaded > 0) {
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                downloaded = 0;
            }
            // Opened before the file, so an error answer leaves the bytes on disk as they are.
            input = connection.getInputStream();
            int length = connection.getContentLength();
            int totalSize = length < 0 ? -1 : downloaded + length;
            if (!isResume) {
                id = (int) recordsDatabase.insertDownloadData(fileName, fileUrl, 0, totalSize, 0);
            }
            output = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            // The row and the list are updated at each 1% step, or every 64 KB when the size is
            // unknown; onPostExecute or onCancelled writes the final count.
            int step = totalSize > 0 ? Math.max(totalSize / 100, 1) : 65536;
            int nextUpdate = downloaded + step;
            int count;
            while (!isCancelled() && (count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
                downloaded += count;
                if (downloaded >= nextUpdate) {
                    publishProgress(downloaded);
                    nextUpdate = downloaded + step;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return downloaded;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        saveDownloadedSize(values[0]);
    }

    @Override
    protected void onPostExecute(Integer downloaded) {
        saveDownloadedSize(downloaded);
    }

    /**
     * After a pause the row keeps the bytes written so far; after a cancel its row is gone and
     * the update matches nothing.
     */
    @Override
    protected void onCancelled(Integer downloaded) {
        if (downloaded != null) {
            saveDownloadedSize(downloaded);
        }
    }

    private void saveDownloadedSize(int downloaded) {
        recordsDatabase.updateDownloadingSize(downloaded, id);
        Intent intent = new Intent("ReceiveDownloadedSize");
        intent.putExtra("downloadedSize", downloaded);
        intent.putExtra("position", id);
        context.sendBroadcast(intent);
    }
}
