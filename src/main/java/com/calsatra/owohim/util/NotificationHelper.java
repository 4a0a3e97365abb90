/*
 * Posts chat and activity notifications on one of four channel ids, chosen from the sound and
 * vibrate flags each call carries: both, no_vibrate, no_sound or no_sound_vibrate. A single lazily
 * created instance wraps the first context it is given and caches the system NotificationManager.
 * On Android O and later the constructor creates one channel matching the stored tone and vibrate
 * preferences. Each builder call also creates its requested channel on demand if it is missing.
 * notifyChat and showNotification first drop notifications by region, then build through the
 * matching builder and post under the caller's id, which cancelNotification removes.
 */
package com.calsatra.owohim.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.calsatra.App;
import com.calsatra.AppProviders;
import com.calsatra.R;
import com.calsatra.owohim.business.chat.ChatFragment;
import com.calsatra.owohim.business.room.RoomBo;
import com.calsatra.ui.basenew.OwohDto;
import com.calsatra.ui.basenew.OwohFragmentActivity;
import com.calsatra.ui.matching.chat.MatchChatListFragment;
import com.calsatra.ui.notification.NotificationActivity;

/**
 * Helper class to manage notification channels, and create notifications.
 */

public class NotificationHelper extends ContextWrapper {

    /**
     * Cached system service, fetched on first use by getNotificationManager; every post, cancel
     * and channel call goes through that getter rather than reading this field.
     */
    private NotificationManager notificationManager;
    private static NotificationHelper instance;

    /**
     * Later calls return the existing instance and ignore their context, so resources and the
     * package name come from the first caller's context for the rest of the process.
     */
    public static NotificationHelper getInstance(Context context){
        if(instance== null){
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Holds only the channel built by initChannel at construction; channels made later by
     * ensureChannel are not stored here.
     */
    private NotificationChannel channel;

    /**
     * Builds the channel.
     *
     * @param base
     */
    private NotificationHelper(Context base) {
        super(base);

        // Channels exist only from Android O on; older releases take priority from each builder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initChannel();
        }
    }


    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initChannel() {
        // Exactly one branch runs, picked by the tone and vibrate preferences read at
        // construction. Android keeps a channel's sound and vibration once it has been created, so
        // each combination gets its own id rather than one channel being changed later.
        if (AppProviders.INSTANCE.getPrefs().isMsgTone() && AppProviders.INSTANCE.getPrefs().isMsgVibrate()) {
            channel = new NotificationChannel("both",
                    "Default Channel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            // The first value is a delay, then on and off durations alternate: wait 1000 ms,
            // vibrate 500 ms, pause 1000 ms.
            channel.setVibrationPattern(new long[]{1000, 500, 1000});
            getNotificationManager().createNotificationChannel(channel);
        } else if (AppProviders.INSTANCE.getPrefs().isMsgTone() && !AppProviders.INSTANCE.getPrefs().isMsgVibrate()) {
            channel = new NotificationChannel("no_vibrate",
                    "Default Channel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            getNotificationManager().createNotificationChannel(channel);
        } else if (!AppProviders.INSTANCE.getPrefs().isMsgTone() && AppProviders.INSTANCE.getPrefs().isMsgVibrate()) {

            channel = new NotificationChannel("no_sound",
                    "Default Channel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{1000, 500, 1000});
            // A null sound mutes the channel; the shared no_sound prefix is what
            // createActivityNotificationBuilder and ensureChannel test to recognise silent
            // channels.
            channel.setSound(null, null);
            getNotificationManager().createNotificationChannel(channel);
        } else if (!AppProviders.INSTANCE.getPrefs().isMsgVibrate() && !AppProviders.INSTANCE.getPrefs().isMsgTone()) {
            channel = new NotificationChannel("no_sound_vibrate",
                    "Default Channel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            getNotificationManager().createNotificationChannel(channel);
        }
    }



    /**
     * The room id decides where a tap leads. Ids starting with "MATCHING-" (case-sensitive) open
     * the match chat list. Other non-empty ids open ChatFragment with the room under "bo". An
     * empty id falls back to the app's launch intent with "chat_room_id". roomBo and its room
     * id must be non-null.
     */
    public NotificationCompat.Builder createChatNotificationBuilder(Context context, String title, String message, String id, String channelID, RoomBo roomBo) {
        Intent intent;
        if (!roomBo.getRoomId().equals("")) {
            if(roomBo.getRoomId().startsWith("MATCHING-")){
                intent = new Intent(context, OwohFragmentActivity .class);
                OwohDto dto = new OwohDto();
                dto.setFName(MatchChatListFragment.class.getName());
                intent.putExtra("bo",dto);
            } else {
                intent = new Intent(context, ChatFragment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bo", com.blankj.utilcode.util.GsonUtils.toJson(roomBo));
            }

        } else {
            // The package's launcher entry, so a tap restarts the app at its main screen with
            // chat_room_id set.
            intent = context.getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtra("chat_room_id", roomBo.getRoomId());
        }
        // A data URI that is new on each call makes each Intent distinct under
        // Intent.filterEquals, and the room's own request code keeps two rooms' notifications
        // apart even when they come within one millisecond, so no later notification rewrites
        // the extras of an earlier one.
        intent.setData(Uri.parse("owoh://"+System.currentTimeMillis()));
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap on a stale copy
        // does nothing.
        PendingIntent pi = PendingIntent.getActivity(context, roomBo.getRoomId().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates the channel before the builder refers to it, so an id that initChannel did
            // not create still has a channel to post on.
            ensureChannel(channelID);
            builder = new NotificationCompat.Builder(getApplicationContext(), channelID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            // Before O there are no channels, so priority set on the notification itself decides
            // whether it pops up.
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher_3)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_3))
                .setContentIntent(pi)
                .setAutoCancel(true);
        return builder;
    }

    /**
     * Opens NotificationActivity with the action type and extra id as extras. The channel id also
     * picks the builder's sound: ids beginning no_sound get none, all others the default
     * notification tone.
     */
    public NotificationCompat.Builder createActivityNotificationBuilder(Context context, String title, String message, String actionType, String extra, String channelId) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", actionType);
        intent.putExtra("extra_id", extra);
        // The request code comes from the target (type and extra_id), so each notification keeps
        // a PendingIntent of its own: FLAG_UPDATE_CURRENT only refreshes one with the same target.
        PendingIntent pi = PendingIntent.getActivity(context, (actionType + "|" + extra).hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        long when = System.currentTimeMillis();

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(channelId);
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setSmallIcon(R.drawable.svg_owoh_noti_icon)
                .setWhen(when)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(channelId.startsWith("no_sound") ? null : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pi);
        return builder;
    }

    /**
     * Prefixes are compared on the lower-cased room id: region china and any unknown region drop
     * ids starting owoh-i, and international drops match, event and owoh-c. Example: in
     * international, room MATCHING-42 becomes matching-42, starts with match and is dropped before
     * the builder's MATCHING- branch is reached.
     */
    public void notifyChat(Context context, int notifyID, String title, String message, String type, Boolean sound, Boolean vibrate, RoomBo roomBo) {

        if (AppProviders.INSTANCE.getPrefs().getRegion().equals("china")) {
            if(roomBo.getRoomId().toLowerCase().startsWith("owoh-i")){
                return;
            }
        } else if (AppProviders.INSTANCE.getPrefs().getRegion().equals("international")) {
            if(roomBo.getRoomId().toLowerCase().startsWith("match")) {
                return;
            } else if(roomBo.getRoomId().toLowerCase().startsWith("event")) {
                return;
            } else if(roomBo.getRoomId().toLowerCase().startsWith("owoh-c")) {
                return;
            }
        } else {
            if(roomBo.getRoomId().toLowerCase().startsWith("owoh-i")){
                return;
            }
        }

        // The four branches cover every sound and vibrate pair. The flags come from the caller,
        // not the stored preferences, so the channel may differ from the one built at
        // construction. A null flag throws on unboxing here, and reusing notifyID replaces the
        // earlier notification with that id.
        if (vibrate && sound) {
            NotificationCompat.Builder builder = createChatNotificationBuilder(context, title, message, type, "both", roomBo);
            getNotificationManager().notify(notifyID, builder.build());
        } else if (sound && !vibrate) {
            NotificationCompat.Builder builder = createChatNotificationBuilder(context, title, message, type, "no_vibrate", roomBo);
            getNotificationManager().notify(notifyID, builder.build());
        } else if (!sound && vibrate) {
            NotificationCompat.Builder builder = createChatNotificationBuilder(context, title, message, type, "no_sound", roomBo);
            getNotificationManager().notify(notifyID, builder.build());
        } else if (!sound && !vibrate) {
            NotificationCompat.Builder builder = createChatNotificationBuilder(context, title, message, type, "no_sound_vibrate", roomBo);
            getNotificationManager().notify(notifyID, builder.build());
        }

    }


    public void showNotification(String id, String actionType, String extra, String title, String message, Context context, Boolean sound, Boolean vibrate) {

    // The id must be a decimal int string; anything else throws NumberFormatException before any
    // filtering.
    int notifyId = Integer.parseInt(id);

        // In international, the exact, case-sensitive types event, event-report,
        // matching-both-like, matching-promotion and matching-ready are dropped; other regions
        // post every type.
        if (AppProviders.INSTANCE.getPrefs().getRegion().equals("international")) {
            if(actionType.equals("event") ) {
                return;
            } else if(actionType.equals("event-report")) {
                return;
            } else if(actionType.equals("matching-both-like")) {
                return;
            } else if(actionType.equals("matching-promotion")) {
                return;
            } else if(actionType.equals("matching-ready")) {
                return;
            }
        }

        if (vibrate && sound) {
            NotificationCompat.Builder builder = createActivityNotificationBuilder(context,title, message, actionType, extra, "both");
            getNotificationManager().notify(notifyId, builder.build());
        } else if (sound && !vibrate) {
            NotificationCompat.Builder builder = createActivityNotificationBuilder(context,title, message, actionType, extra, "no_vibrate");
            getNotificationManager().notify(notifyId, builder.build());
        } else if (!sound && vibrate) {
            NotificationCompat.Builder builder = createActivityNotificationBuilder(context,title, message, actionType, extra,"no_sound");
            getNotificationManager().notify(notifyId, builder.build());
        } else if (!sound && !vibrate) {
            NotificationCompat.Builder builder = createActivityNotificationBuilder(context,title, message, actionType, extra,"no_sound_vibrate");
            getNotificationManager().notify(notifyId, builder.build());
        }

    }

    /**
     * Removes what notifyChat or showNotification posted under this id; an id with nothing posted
     * has no effect.
     */
    public void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    /**
     * Leaves an existing channel as it is, otherwise derives settings from the id so they match
     * initChannel for the four known ids. Example: no_sound vibrates with the 1000/500/1000
     * pattern and is silent, while no_vibrate keeps the default sound without vibration. Any other
     * id gets no vibration and the default sound.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void ensureChannel(String channelId) {
        if (getNotificationManager().getNotificationChannel(channelId) != null) {
            return;
        }
        NotificationChannel created = new NotificationChannel(channelId,
                "Default Channel",
                NotificationManager.IMPORTANCE_HIGH);
        boolean vibrate = channelId.equals("both") || channelId.equals("no_sound");
        created.enableVibration(vibrate);
        created.setVibrationPattern(vibrate ? new long[]{1000, 500, 1000} : new long[]{0});
        if (channelId.startsWith("no_sound")) {
            created.setSound(null, null);
        }
        getNotificationManager().createNotificationChannel(created);
    }
}
