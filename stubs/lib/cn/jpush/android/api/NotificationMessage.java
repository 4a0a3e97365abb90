/* Stand-in for the JPush SDK (cn.jiguang.sdk:jpush), which no registry serves: a notification push. */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId = "";
    public String notificationTitle = "";
    public String notificationContent = "";
    /** The push's extra fields as a JSON object text. */
    public String notificationExtras = "";

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationTitle=" + notificationTitle
                + ", notificationContent=" + notificationContent + ", notificationExtras=" + notificationExtras + "}";
    }
}
