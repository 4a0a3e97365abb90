/* Stand-in for the webviewsdk module (com.web.library.groups.webviewsdk), which no registry serves; the pages are shown by an android WebView. */
package com.web.library.groups.webviewsdk.core;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Collections;

/**
 * A WebView for the shop pages: JavaScript and storage on, links opened in place, the app ticket sent as the
 * "ticket" header to the SDK's host, and a "WMWebViewSdk" script bridge whose authExpired() tells the SDK's listener.
 */
public class WMWebView extends WebView {
    public WMWebView(Context context) {
        this(context, null);
    }

    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "WMWebViewSdk");
    }

    @Override
    public void loadUrl(String url) {
        WebViewSdk sdk = WebViewSdk.getInstance();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (sdk.getAppTicket() != null && sdk.getHost() != null && host != null && host.endsWith(sdk.getHost())) {
            super.loadUrl(url, Collections.singletonMap("ticket", sdk.getAppTicket()));
        } else {
            super.loadUrl(url);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void authExpired() {
            post(() -> {
                WebViewSdk.OnAuthExpiredListener listener = WebViewSdk.getInstance().getOnAuthExpiredListener();
                if (listener != null) listener.onAuthExpired();
            });
        }
    }
}
