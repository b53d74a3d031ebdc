package com.belnonex.indian.indianbrowser.models;

import java.io.Serializable;

/**
 * One news item of the content server's private news list: title, source, image and the page it
 * opens. Serializable: the list is cached in "privateNewsResults".
 */
public class PrivateNewsResult implements Serializable {
    private String name;
    private String source;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
