package com.belnonex.indian.indianbrowser.models;

import java.io.Serializable;

/**
 * One dynamic suggestion from the content server: the key shown when it contains the typed text,
 * and the url it opens. Serializable: the list is cached in "dynamicSuggetion".
 */
public class DynamicResults implements Serializable {
    private String key;
    private String url;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
