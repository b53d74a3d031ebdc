package com.belnonex.indian.indianbrowser.interfaces;

import com.belnonex.indian.indianbrowser.utils.ScrollState;

/**
 * Touch and scroll reports of MyCustomWebview.
 */
public interface MyCustomWebviewScrollCallback {

    /**
     * scrollY is the page's new vertical offset; firstScroll is true for the first report after a
     * touch starts, and dragging while the finger is down.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * scrollState is the direction of the last scroll of this touch, STOP when it did not scroll.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
