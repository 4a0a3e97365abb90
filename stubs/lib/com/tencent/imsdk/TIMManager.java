// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Entry point: init, login, conversations and the new-message listeners. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private volatile String loginUser = "";
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /**
     * Logs the user in (a user id seen for the first time gets an empty profile). The signature is not checked
     * here: there is no IM cloud to check it against. Then the connection and refresh listeners are told.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (sdkConfig == null) {
            ImLocalStore.post(() -> cb.onError(ImLocalStore.ERR_NOT_INITIALIZED, "call init before login"));
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            ImLocalStore.post(() -> cb.onError(ImLocalStore.ERR_INVALID, "identifier and userSig are required"));
            return;
        }
        ImLocalStore.get().profile(identifier);
        loginUser = identifier;
        ImLocalStore.post(() -> {
            cb.onSuccess();
            TIMUserConfig config = userConfig;
            if (config != null && config.connectionListener != null) config.connectionListener.onConnected();
            if (config != null && config.refreshListener != null) {
                config.refreshListener.onRefresh();
                config.refreshListener.onRefreshConversation(ImLocalStore.get().conversations());
            }
        });
    }

    /** The logged-in user's id, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        ImLocalStore.post(cb::onSuccess);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /** Hands new messages to the listeners in the order they were added, until one reports them handled. */
    void notifyNewMessages(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(msgs)) break;
        }
    }

    void notifyGroupTips(TIMGroupTipsElem elem) {
        TIMUserConfig config = userConfig;
        if (config != null && config.groupEventListener != null) config.groupEventListener.onGroupTipsEvent(elem);
    }
}
