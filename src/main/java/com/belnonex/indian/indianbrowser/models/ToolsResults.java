package com.belnonex.indian.indianbrowser.models;

import java.io.Serializable;

/**
 * One entry of the content server's games/tools list. Serializable: the list is cached in
 * "toolsDataLists".
 */
public class ToolsResults implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
