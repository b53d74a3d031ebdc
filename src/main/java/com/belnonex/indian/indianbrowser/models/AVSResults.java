package com.belnonex.indian.indianbrowser.models;

import java.io.Serializable;

/**
 * One entry of the content server's apps, videos or shopping list. Type "Banner" is shown in the
 * horizontal recycler and opens url when tapped; the rest go to the grid. Serializable: the lists
 * are cached in "appDataLists", "videosDataList" and "shoppingDataLists".
 */
public class AVSResults implements Serializable {
    private String name;
    private String image;
    private String type;
    private String url;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
