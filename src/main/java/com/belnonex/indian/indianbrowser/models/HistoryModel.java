package com.belnonex.indian.indianbrowser.models;

/**
 * A HISTORY row with its TITLE, URL and id columns.
 */
public class HistoryModel {

    private String title;
    private String url;
    private int id;

    public HistoryModel(String title, String url, int id) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
