/* Stand-in for the Vivo push SDK (vendor jar), which no registry serves: a notification push. */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {
    private long msgId;
    private HashMap<String, String> params = new HashMap<>();

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    /** The sender's custom parameters. */
    public Map<String, String> getParams() { return params; }
    public void setParams(Map<String, String> params) { this.params = new HashMap<>(params); }
}
