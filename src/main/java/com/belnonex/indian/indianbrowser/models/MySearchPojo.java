/*
 * Gson fills gossip and its results from the JSON field names; a missing "gossip" or "results"
 * leaves its getter returning null.
 */
package com.belnonex.indian.indianbrowser.models;

import java.util.ArrayList;

/**
 * The suggestion service's answer: {"gossip":{"results":[{"key":"…"}, …]}}.
 */
public class MySearchPojo {
    private Gossip gossip;

    public Gossip getGossip() {
        return gossip;
    }

    public static class Gossip {
        private ArrayList<SearchResultModel> results;

        public ArrayList<SearchResultModel> getResults() {
            return results;
        }
    }
}
