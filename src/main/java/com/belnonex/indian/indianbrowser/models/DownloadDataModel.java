/*
 * Holds one download's fields behind getters; only downloadingSize can change after construction,
 * so progress updates alter the shared object in place. The Parcel constructor and writeToParcel
 * handle the five fields in one fixed order (id, name, fileUrl, totalSize, downloadingSize), and
 * CREATOR uses that constructor to rebuild items and arrays.
 */
package com.belnonex.indian.indianbrowser.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One DOWNLOADINFO row: its id, file name (inside IndianBrowserDownloads), URL, total size and the
 * size downloaded so far. Parcelable, so lists of it travel in the "fileLists" extra.
 */
public class DownloadDataModel implements Parcelable {
    private int id;
    private String name;
    private String fileUrl;
    private int totalSize;
    private int downloadingSize;

    public DownloadDataModel(int id, String name, String fileUrl, int totalSize, int downloadingSize) {
        this.id = id;
        this.name = name;
        this.fileUrl = fileUrl;
        this.totalSize = totalSize;
        this.downloadingSize = downloadingSize;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go in at the
     * same spot in both, or later fields are read from the wrong bytes.
     */
    protected DownloadDataModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        fileUrl = in.readString();
        totalSize = in.readInt();
        downloadingSize = in.readInt();
    }

    public static final Creator<DownloadDataModel> CREATOR = new Creator<DownloadDataModel>() {
        @Override
        public DownloadDataModel createFromParcel(Parcel in) {
            return new DownloadDataModel(in);
        }

        @Override
        public DownloadDataModel[] newArray(int size) {
            return new DownloadDataModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getDownloadingSize() {
        return downloadingSize;
    }

    /**
     * Every list holding this object sees the new count, as no copy is made.
     */
    public void setDownloadingSize(int downloadingSize) {
        this.downloadingSize = downloadingSize;
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(fileUrl);
        dest.writeInt(totalSize);
        dest.writeInt(downloadingSize);
    }
}
