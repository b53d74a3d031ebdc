package com.belnonex.indian.indianbrowser.utils;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's full-screen video. While it plays, the page layout, both bars and the progress
 * view are hidden and the video view fills videoLayout; when it ends they come back as they
 * were. The callback set by setOnToggledFullscreen hears of each change.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private View searchBar;
    private View bottomBar;
    private View nonVideoLayout;
    private ViewGroup videoLayout;
    private View progressView;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    private View customView;
    private CustomViewCallback customViewCallback;
    private int searchBarVisibility;
    private int bottomBarVisibility;
    private int progressViewVisibility;

    /**
     * webView is the page view whose videos this client shows; nothing more is needed of it.
     */
    public VideoEnabledWebChromeClient(View searchBar, View bottomBar, View nonVideoLayout, ViewGroup videoLayout, View progressView, WebView webView) {
        this.searchBar = searchBar;
        this.bottomBar = bottomBar;
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.progressView = progressView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;

        searchBarVisibility = searchBar.getVisibility();
        bottomBarVisibility = bottomBar.getVisibility();
        progressViewVisibility = progressView.getVisibility();
        nonVideoLayout.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);

        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        videoLayout.setVisibility(View.GONE);
        videoLayout.removeView(customView);

        nonVideoLayout.setVisibility(View.VISIBLE);
        searchBar.setVisibility(searchBarVisibility);
        bottomBar.setVisibility(bottomBarVisibility);
        progressView.setVisibility(progressViewVisibility);

        // Tells the WebView that the video view is gone.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        customViewCallback = null;

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }
}
