package com.belnonex.indian.indianbrowser.models;

import java.io.Serializable;

/**
 * One entry of the content server's main grid list. Type "Main" goes to the home grid, any other
 * type to the shopping list. Serializable: the list is cached in "mainGridImageList".
 */
public class HomeMainGridResults implements Serializable {
    private String name;
    private String image;
    private String type;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
