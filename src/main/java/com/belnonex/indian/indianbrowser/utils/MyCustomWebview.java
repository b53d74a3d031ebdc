package com.belnonex.indian.indianbrowser.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnonex.indian.indianbrowser.interfaces.MyCustomWebviewScrollCallback;

import im.delight.android.webview.AdvancedWebView;

/**
 * The page view (R.id.webView). It reports each touch and scroll to the callback set by
 * setScrollViewCallbacks: onDownMotionEvent when a touch starts, onScrollChanged as the page
 * scrolls, and onUpOrCancelMotionEvent with the direction of the touch's last scroll when it
 * ends, which BrowserFragment uses to hide and bring back its bars.
 */
public class MyCustomWebview extends AdvancedWebView {

    private MyCustomWebviewScrollCallback mCallbacks;
    private int mPrevScrollY;
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;

    public MyCustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(MyCustomWebviewScrollCallback listener) {
        mCallbacks = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(t, mFirstScroll, mDragging);
            mFirstScroll = false;
            // A growing scrollY means the content moved up.
            if (mPrevScrollY < t) {
                mScrollState = ScrollState.UP;
            } else if (t < mPrevScrollY) {
                mScrollState = ScrollState.DOWN;
            }
        }
        mPrevScrollY = t;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch that ends without scrolling reports STOP.
                    mScrollState = ScrollState.STOP;
                    mFirstScroll = true;
                    mDragging = true;
                    mCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mFirstScroll = false;
                    mDragging = false;
                    mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
