/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves: a notification XG showed. */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushShowedResult implements Serializable {
    private int notifactionId;
    private String title = "";
    private String content = "";
    private String customContent = "";

    public int getNotifactionId() { return notifactionId; }
    public void setNotifactionId(int notifactionId) { this.notifactionId = notifactionId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    /** The sender's custom fields as a JSON object text. */
    public String getCustomContent() { return customContent; }
    public void setCustomContent(String customContent) { this.customContent = customContent; }
}
