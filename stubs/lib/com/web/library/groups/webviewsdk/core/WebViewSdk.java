/* Stand-in for the webviewsdk module (com.web.library.groups.webviewsdk), which no registry serves; the pages are shown by an android WebView. */
package com.web.library.groups.webviewsdk.core;

/** The shop pages' settings: the shop host, the app's ticket sent to it, and whom to tell when the ticket expires. */
public final class WebViewSdk {
    public interface OnAuthExpiredListener {
        void onAuthExpired();
    }

    private static final WebViewSdk INSTANCE = new WebViewSdk();
    private String host;
    private String appTicket;
    private OnAuthExpiredListener onAuthExpiredListener;

    private WebViewSdk() {
    }

    public static WebViewSdk getInstance() {
        return INSTANCE;
    }

    /** The host of the shop pages; requests to it carry the app ticket. */
    public void init(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public String getAppTicket() {
        return appTicket;
    }

    public void setAppTicket(String appTicket) {
        this.appTicket = appTicket;
    }

    public WebViewSdk setOnAuthExpiredListener(OnAuthExpiredListener listener) {
        onAuthExpiredListener = listener;
        return this;
    }

    OnAuthExpiredListener getOnAuthExpiredListener() {
        return onAuthExpiredListener;
    }
}
