/* Stand-in for Huawei HMS push (com.huawei.hms:push), which no registry serves: a push message, whose data is the
   text the sender gave (JSON for this app). */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
