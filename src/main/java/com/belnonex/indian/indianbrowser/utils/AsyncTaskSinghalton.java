package com.belnonex.indian.indianbrowser.utils;

import java.util.ArrayList;

/**
 * Holds the running download tasks, so that the download list can find a row's task by id to
 * pause or cancel it. Callers add a task before starting it and remove it when they cancel it.
 */
public class AsyncTaskSinghalton {
    private static AsyncTaskSinghalton instance;
    private ArrayList<DownloadFileAsynkTask> asyncTasks = new ArrayList<>();

    private AsyncTaskSinghalton() {
    }

    public static synchronized AsyncTaskSinghalton getInstance() {
        if (instance == null) {
            instance = new AsyncTaskSinghalton();
        }
        return instance;
    }

    public void addAsyncTask(DownloadFileAsynkTask task) {
        asyncTasks.add(task);
    }

    /**
     * The live list itself, not a copy: removing from it unregisters the task.
     */
    public ArrayList<DownloadFileAsynkTask> getAsyncTasks() {
        return asyncTasks;
    }
}
