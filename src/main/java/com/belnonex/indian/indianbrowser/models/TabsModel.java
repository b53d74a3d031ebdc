package com.belnonex.indian.indianbrowser.models;

/**
 * A TAB row: one open tab with its TITLE, URL and id columns.
 */
public class TabsModel {

    private String title;
    private String url;
    private int id;

    public TabsModel(String title, String url, int id) {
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
