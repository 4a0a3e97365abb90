/*
 * Receives MiPush SDK callbacks and keeps the latest message content, target, registration id and
 * accept-time window in instance fields. A notification that arrives is parsed from its JSON
 * content and passed to NotificationTasks.enqueueNotification. Command results update the fields
 * only when the result code is 0L. A register result is stored in the fields by both
 * onCommandResult and onReceiveRegisterResult, but only onCommandResult writes it to the App
 * preferences. Values carry from one callback to the next only when the SDK calls the same
 * instance.
 */
package com.calsatra.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calsatra.App;
import com.calsatra.task.NotificationTasks;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiMsgService extends PushMessageReceiver {

    String LOG = "NT-XiaomiMsgService";

    /**
     * This field is set by successful register results in both command callbacks and read in
     * onCommandResult before it is saved to preferences.
     */
    private String mRegId; //registerId
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    private long mResultCode = -1L;
    private String mReason;
    private String mCommand;

    //    当收到消息时会调用该方法，消息的内容是透明的，不是由小米推送弹出通知栏展现的
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(LOG, "[onReceivePassThroughMessage]");
        mMessage = message.getContent();
        // Only the first non-empty of topic, alias, user account is stored. The other two fields keep their
        // earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * 当用户点击通知栏展现的消息时会触发调用该方法
     *
     * @param context 上下文
     * @param message 推送消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(LOG, "[onNotificationMessageClicked]");
        // The same first-non-empty rule as the pass-through callback applies to topic, alias and
        // user account here.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    //    当收到消息时会调用该方法，消息的内容由小米推送弹出通知栏展现
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.i(LOG, "[onNotificationMessageArrived]");
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // All MiPush notifications in the tray are cleared before the content is parsed, so the
        // data goes on only through the enqueue call.
        MiPushClient.clearNotification(context);
        Log.i(LOG, "[onNotificationMessageArrived] mMessage: " + message.toString());
        try {
            // Here id, ownerID and route come from the message content, while the title and
            // description supply the text. If any key is missing, a JSONException is logged and
            // nothing is enqueued. Example: content {"id":"9","ownerID":"u2","route":"r"}, title
            // "T" and description "D" lead to enqueueNotification("u2", "9", "r", "T", "D").
            JSONObject nObj = new JSONObject(message.getContent()); // message -> json
            String notiID = nObj.getString("id");
            String userID = nObj.getString("ownerID");
            String notiRoute = nObj.getString("route");
            String notiTitle = message.getTitle();
            String notiContent = message.getDescription();
            Log.i(LOG, "[onNotificationMessageArrived] notiTitle: " + notiTitle + ", notiContent: " + notiContent);
            Log.i(LOG, "[onNotificationMessageArrived] notiID: " + notiID + ", userId: " + userID + ", route: " + notiRoute);
            NotificationTasks.enqueueNotification(userID, notiID, notiRoute, notiTitle, notiContent);
        } catch (JSONException je) {
            Log.i(LOG, "[onNotificationMessageArrived] JSONException: " + je.getMessage());
            je.printStackTrace();
        }

    }

    /**
     * 用来接收客户端向服务器发送命令消息后返回的响应
     *
     * @param context 上下文
     * @param message 命令消息的响应
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or too short argument list leaves the missing arguments null. Example:
        // ["08:00","22:00"] gives cmdArg1 "08:00" and cmdArg2 "22:00", while ["08:00"] leaves
        // cmdArg2 null.
        String cmdArg2 = null;
        String cmdArg1;
        if (arguments != null && arguments.size() > 0) {
            cmdArg1 = arguments.get(0);
        } else {
            cmdArg1 = null;
        }
        if (arguments != null && arguments.size() > 1) {
            cmdArg2 = arguments.get(1);
        }

        // Each command is compared as constant.equals(command), so a null command matches no
        // branch and only the log and save step below runs.
        if ("register".equals(command)) {
            // Each field changes only when the result code is 0L. Any other value leaves the previous value in
            // place.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // Accept-time is the one command that uses two arguments, as the start and end of the
            // window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        // The log shows mRegId as it stands after this result, which can be a value from an
        // earlier call.
        Log.d(LOG, "[onCommandResult] mRegId: " + mRegId);
        // This runs after every command, not just "register". It stores the id only when a "register"
        // result with a result code of 0L reached this same instance.
        if (mRegId != null) {
            App.Companion.getPrefs().setPushTokenXiaomi(mRegId);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // This sets mRegId but does not write preferences; the write happens only if
        // onCommandResult later runs on the same instance.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }
}
