/*
 * Turns stored download records into rows showing the name, a type icon, the downloaded size and a
 * progress bar. Four kinds of tap act on those rows. A tap on the row opens the finished file. The
 * cross cancels the running task and deletes the database record. Pause cancels the task and saves
 * a paused state, and play starts a fresh resuming task. Running tasks sit in a list obtained from
 * AsyncTaskSinghalton and are found by record id. The paused state is one flag and one counter,
 * kept both in fields and in the "MyPrefrance" preferences, so it is shared by all rows rather
 * than held per download.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.db.RecordsDatabase;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;
import com.belnonex.indian.indianbrowser.utils.AsyncTaskSinghalton;
import com.belnonex.indian.indianbrowser.utils.DownloadFileAsynkTask;
import com.belnonex.indian.indianbrowser.utils.StaticArrays;
import com.belnonex.indian.indianbrowser.utils.Utility;

import java.io.File;
import java.util.ArrayList;

/**
 * Download rows: progress, opening finished files, and cancel, pause or resume of the
 * DownloadFileAsynkTask matched by id. Each adapter keeps its own list.
 */
public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.MyViewHolder> {
    Context mContext;
    public ArrayList<DownloadDataModel> downloadDataModelList;
    /**
     * Holds "isPlayPause" and "isCount". Pause and play write them, and every bind of an
     * unfinished row reads them back.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Overwritten on each bind and read right after for that row's percentage, so it holds the
     * total of the last bound row.
     */
    private int totalSize;
    DownloadFileAsynkTask downloadFile;

    private View view;
    /**
     * Together with count, forms the gate that play checks; pause sets it and play clears it.
     */
    private boolean isPaused;
    private int count=0;
    private RecordsDatabase recordsDatabase;
    private ArrayList<DownloadFileAsynkTask> downloadFileAsynkTaskList;

    public DownloadFileAdapter(Context context, ArrayList<DownloadDataModel> downloadDataModels) {
        downloadDataModelList = downloadDataModels;
        mContext = context;
        recordsDatabase = new RecordsDatabase(context);
        pref = context.getSharedPreferences("MyPrefrance", Context.MODE_PRIVATE);
        editor = pref.edit();
        // Running download tasks are looked up here by id; tasks started by play are added through
        // the singleton.
        downloadFileAsynkTaskList = AsyncTaskSinghalton.getInstance().getAsyncTasks();


    }

    @Override
    public DownloadFileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.downloadfileadapter, parent, false);
        return new DownloadFileAdapter.MyViewHolder(view);

    }


    /**
     * Holds the row views, looked up once per inflated layout so that binds do not search for them
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName;
        public ProgressBar progressBar;
        public TextView downloadingfilesize;
        public ImageView fileTypeImg;
        public ImageView crossImg;
        public ImageView pauseImg;
        public ImageView playImg;

        public MyViewHolder(View view) {
            super(view);
            fileName = view.findViewById(R.id.downloadFileName);
            fileTypeImg = view.findViewById(R.id.fileTypeImage);
            downloadingfilesize = view.findViewById(R.id.downloadingfilesize);
            progressBar = view.findViewById(R.id.downloadprogressBar);
            crossImg = view.findViewById(R.id.crossImg);
            pauseImg = view.findViewById(R.id.pauseImg);
            playImg = view.findViewById(R.id.playImg);

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Files are expected under IndianBrowserDownloads on external storage; a name such as
        // a.zip gives <storage>/IndianBrowserDownloads/a.zip. Opening the file and choosing its
        // type icon both use this path.
        final String filePath = Environment.getExternalStorageDirectory().toString() + "/IndianBrowserDownloads/" + downloadDataModelList.get(position).getName();
        final File file = new File(filePath);
        Uri selectedUri = Uri.fromFile(file);
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(selectedUri.toString());
        // The MIME type comes from the extension only, so song.mp3 gives audio/mpeg. An unknown or
        // missing extension yields null.
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        holder.fileName.setText(downloadDataModelList.get(position).getName());

        totalSize = downloadDataModelList.get(position).getTotalSize();
        int downloadingFileSize = downloadDataModelList.get(position).getDownloadingSize();
        holder.downloadingfilesize.setText(Utility.convertSize(downloadingFileSize));

        // Icon index by type: 0 audio, 1 image, 2 video, 3 text, 4 zip, rar or octet-stream, and 5
        // for null or anything else, such as application/pdf.
        if (mimeType == null) {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[5]);
        } else if (mimeType.startsWith("audio")) {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[0]);
        } else if (mimeType.startsWith("image")) {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[1]);
        } else if (mimeType.startsWith("video")) {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[2]);
        } else if (mimeType.startsWith("text")) {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[3]);
        } else if (mimeType.startsWith("application/zip") || mimeType.startsWith("application/x-rar-compressed") || mimeType.startsWith("application/octet-stream")) {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[4]);
        } else {
            holder.fileTypeImg.setImageResource(StaticArrays.fileManagerIcons[5]);
        }

        // Equal downloaded and total sizes mark a finished row, which hides progress and the
        // pause/play controls. Otherwise they are shown and the pause flag and counter are
        // reloaded from preferences; these are single keys shared by all rows.
        if (downloadDataModelList.get(position).getTotalSize() == downloadDataModelList.get(position).getDownloadingSize()) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.pauseImg.setVisibility(View.GONE);
            holder.playImg.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.pauseImg.setVisibility(View.VISIBLE);
            holder.playImg.setVisibility(View.VISIBLE);
            isPaused = pref.getBoolean("isPlayPause", false);
            count = pref.getInt("isCount", 0);
        }

        try {
            // Integer percentage, e.g. 512 of 2048 gives 25. A zero total throws
            // ArithmeticException, which the catch absorbs, leaving progress unchanged. The
            // product is taken as a long, so large files do not wrap.
            holder.progressBar.setProgress((int) (downloadingFileSize * 100L / totalSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an existing regular file is opened. The check runs at tap time, so a file
                // deleted after binding shows the toast.
                if (file.isFile()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // file:// URIs cannot be shared from API 24 on, so a content URI is used
                        Uri formedUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".my.package.name.provider", new File(filePath));
                        intent.setDataAndType(formedUri, mimeType);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } else {
                        intent.setDataAndType(Uri.fromFile(file), mimeType);
                    }
                    // The chooser lets the user pick an app even when a default is set.
                    mContext.startActivity(Intent.createChooser(intent, "Open with:"));
                } else {
                    Toast.makeText(mContext, "this file is not exist in your directory", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.crossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first task with this row's id is cancelled and removed; break stops the
                // scan there.
                for (int i = 0; i < downloadFileAsynkTaskList.size(); i++) {

                    if (downloadFileAsynkTaskList.get(i).id == downloadDataModelList.get(position).getId()) {
                        downloadFileAsynkTaskList.get(i).cancel(true);
                        AsyncTaskSinghalton.getInstance().getAsyncTasks().remove(i);
                        break;

                    }

                }
                // deleteRow returns how many rows were removed; the row leaves the list only if
                // the database delete took effect.
                int deleted = recordsDatabase.deleteRow(downloadDataModelList.get(position).getId(), "DOWNLOADINFO");


                if (deleted > 0) {
                    downloadDataModelList.remove(position);
                    // A full refresh rebinds every row, so each listener again captures its
                    // current position after the removal shifts later rows up.
                    notifyDataSetChanged();
                }

            }
        });

        holder.pauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field values gate play in this adapter. The preference copy written below
                // lets a later bind or another adapter instance read them back.
                isPaused = true;
                count = 1;

                for (int i = 0; i < downloadFileAsynkTaskList.size(); i++) {

                    if (downloadFileAsynkTaskList.get(i).id == downloadDataModelList.get(position).getId()) {
                        // cancel(true) allows the worker thread to be interrupted. The task is
                        // then dropped from the list so that play sees the row as not running.
                        downloadFileAsynkTaskList.get(i).cancel(true);
                        AsyncTaskSinghalton.getInstance().getAsyncTasks().remove(i);
                        break;

                    }
                }

                editor.putBoolean("isPlayPause", true);
                editor.putInt("isCount", 1);
                // commit writes synchronously, so the saved state is in place before this handler
                // returns.
                editor.commit();


            }
        });

        holder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume acts only after a pause, and only for a row with no task running. Both
                // values are reset first, so a repeated tap does nothing.
                boolean isRunning = false;
                // Any task with the row's id counts as running; this scan does not stop at the
                // first match.
                for (int i = 0; i < downloadFileAsynkTaskList.size(); i++) {
                    if (downloadFileAsynkTaskList.get(i).id == downloadDataModelList.get(position).getId()) {
                        isRunning = true;
                    }
                }
                if (isPaused && count == 1 && !isRunning) {

                    isPaused = false;
                    count = 0;

                    // The new task gets the true argument and the record id. It is registered
                    // before it starts so that cross and pause can find it by id.
                    downloadFile = new DownloadFileAsynkTask(mContext, true, downloadDataModelList.get(position).getId());
                    AsyncTaskSinghalton.getInstance().addAsyncTask(downloadFile);
                    // The thread pool executor lets this download run alongside other AsyncTasks
                    // instead of queueing behind them on the serial executor.
                    downloadFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadDataModelList.get(position).getFileUrl(),
                            downloadDataModelList.get(position).getName());

                    // Clears the saved state to match the fields reset above.
                    editor.putBoolean("isPlayPause", false);
                    editor.putInt("isCount", 0);
                    editor.commit();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per record; the cross handler shrinks this list.
        return downloadDataModelList.size();
    }


}
