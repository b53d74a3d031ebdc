package com.belnonex.indian.indianbrowser.models;

/**
 * One suggestion of the suggestion service's answer: {"key":"…"}.
 */
public class SearchResultModel {
    private String key;

    public String getKey() {
        return key;
    }
}
