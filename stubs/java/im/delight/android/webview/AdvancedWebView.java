// Stand-in for the AdvancedWebView library (im.delight.android.webview.AdvancedWebView), which no
// registry reached here serves: a plain WebView with the library's Listener interface and
// setListener, the members this app calls. The app sets its own WebViewClient and
// WebChromeClient, which drive the page.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The app's own WebViewClient handles the page events, so the stand-in does not call the
     * listener.
     */
    public void setListener(final Activity activity, final Listener listener) {
    }
}
