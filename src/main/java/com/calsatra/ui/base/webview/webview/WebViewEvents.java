package com.calsatra.ui.base.webview.webview;

import android.content.Intent;

/** The intents a web page's mailto: and tel: links ask the screen showing it to start (posted on EventBus). */
public class WebViewEvents {
    public static class MailToEvent {
        private final Intent intent;

        public MailToEvent(Intent intent) { this.intent = intent; }

        public Intent getIntent() { return intent; }
    }

    public static class TelToEvent {
        private final Intent intent;

        public TelToEvent(Intent intent) { this.intent = intent; }

        public Intent getIntent() { return intent; }
    }
}
