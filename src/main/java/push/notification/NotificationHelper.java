/*
 * Builds and posts local chat notifications, applying user switches read from AppStorage: a master
 * switch, sound, vibration, and a quiet-hours window that silences a notification but does not
 * suppress it. showSessionNotification turns a session into a PushMessage and hands it to
 * showNotification. On Android O and later, sound and vibration belong to the channel, so each
 * post deletes the channel saved under CHANNEL_KEY, creates a fresh channel named by the current
 * time with the current settings, and saves its id for the next call. Tapping a notification opens
 * MainActivityF with the list id and the customer flag.
 */
package push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.data.AppStorage;
import app.util.AppUtils;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.base.PushMessage;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import java.util.Date;

public class NotificationHelper {

    public static final String CHANNEL_KEY = "channelId cache_key";

    /**
     * Only the exact stored string "false" disables notifications; any other value leaves them on,
     * and the sound and vibration switches follow the same rule.
     */
    public static boolean isInformEnabled() {
        String informEnabled = AppStorage.getInstance().readString("INFORM_SWITCH_0");
        return !"false".equals(informEnabled);
    }

    public static void cancelAllNotifications(Context context) {
        if (context == null) {
            return;
        }
        //拿到NotificationManager对象
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancelAll();
    }

    public static void cancelNotification(Context context, int notificationId) {
        if (context == null) {
            return;
        }
        //拿到NotificationManager对象
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Ids are the values showNotification posted under, which for sessions are the list ids,
        // so this removes one conversation's notification.
        notificationManager.cancel(notificationId);
    }

    public static void deleteChannel(Context context) {
        if (context == null) {
            return;
        }
        // Channels do not exist before Android O, so older versions do nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null) {
                    return;
                }
                notificationManager.deleteNotificationChannel(channelId);
                // The key is removed only after the channel is deleted, so a missing notification
                // manager leaves the saved id in place for a later attempt.
                AppStorage.getInstance().removeKey(CHANNEL_KEY);
            }
        }
    }

    public static String getChannelId() {
        return AppStorage.getInstance().readString(CHANNEL_KEY);
    }

    public static void showSessionNotification(Context context, Sessions.Session session, boolean showContent) {
        if (context == null || session == null) {
            return;
        }
        PushMessage pushMessage = new PushMessage();
        int notificationId;
        try {
            // Narrowing to int keeps the low 32 bits, so a list id of 4294967297 becomes 1; a null
            // list id throws and is caught here.
            notificationId = (int) session.getListId().longValue();
        } catch (Exception e) {
            // Every session whose id cannot be read shares id -1, so those sessions replace one
            // another's notification.
            notificationId = -1;
        }
        pushMessage.setId(notificationId);
        // Id and list id are the same value, so a new message in a list replaces that list's
        // earlier notification, and the tap intent carries the list id back.
        pushMessage.setListId(notificationId);
        pushMessage.setCustomer(session.isCustomer());
        pushMessage.setTitle(context.getApplicationContext().getResources().getString(R.string.push_new_msg));
        // When showContent is false the content is left untouched and only the title is set here.
        if (showContent) {
            // The type text for the message type wins; the raw content is used only when
            // getMsgTypeText returns null.
            String msg = AppUtils.getMsgTypeText(context, session.getMsgType());
            if (msg == null) {
                msg = session.getContent();
            }
            if (!TextUtils.isEmpty(msg)) {
                StringBuilder sb = new StringBuilder();
                // With display name X and message hi the text becomes "X: hi"; an empty name gives
                // just "hi".
                sb.append(TextUtils.isEmpty(session.getDisplayName()) ? "" : session.getDisplayName() + ": ");
                sb.append(msg);
                pushMessage.setContent(sb.toString());
            } else {
                pushMessage.setContent("");
            }
        }
        showNotification(context, pushMessage);
    }

    public static void saveChannelId(String channelId) {
        AppStorage.getInstance().putString(CHANNEL_KEY, channelId);
    }

    public static void showNotification(Context context, PushMessage pushMessage) {
        if (context == null || pushMessage == null) {
            return;
        }
        if (!isInformEnabled()) {
            return;
        }

        String soundEnabled = AppStorage.getInstance().readString("INFORM_SWITCH_1");
        boolean playSound = !"false".equals(soundEnabled);
        String shockEnabled = AppStorage.getInstance().readString("INFORM_SWITCH_2");
        boolean shake = !"false".equals(shockEnabled);


        // Any parse failure, such as a start time with no end time or a part that is not a number,
        // is caught and leaves sound and vibration as the switches set them.
        try {
            // Format is "period,hour,minute" on a 12-hour clock: 12 counts as 0 and the afternoon
            // marker adds 12, so "下午,9,30" is 21:30, "上午,12,00" midnight and "下午,12,00" noon.
            String startTime = AppStorage.getInstance().readString("NO_MSG_INFORM_START");//"下午,9,30"
            String endTime = AppStorage.getInstance().readString("NO_MSG_INFORM_END");//"上午,6,00"
            if (!TextUtils.isEmpty(startTime)) {
                String startTimes[] = startTime.split(",");
                int startHour = Integer.parseInt(startTimes[1]) % 12 + (("下午".equals(startTimes[0])) ? 12 : 0);
                if (startHour == 24) {
                    startHour = 0;
                }
                int startMinute = Integer.parseInt(startTimes[2]);
                String endTimes[] = endTime.split(",");
                int endHour = Integer.parseInt(endTimes[1]) % 12 + (("下午".equals(endTimes[0])) ? 12 : 0);
                if (endHour == 24) {
                    endHour = 0;
                }
                int endMinute = Integer.parseInt(endTimes[2]);

                long curMillis = System.currentTimeMillis();
                // Uses the device's local time; only hour and minute are compared, and the date is
                // ignored.
                int curHour = new Date(curMillis).getHours();
                int curMinute = new Date(curMillis).getMinutes();
                boolean inInform = false;
                // An end at or before the start means the window crosses midnight; equal start and
                // end fall here and cover the whole day, since every time is either at or after
                // the start or before the end.
                if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {
                    //跨午夜：开始之后或结束之前
                    if (curHour > startHour || (curHour == startHour && curMinute >= startMinute)
                            || curHour < endHour || (curHour == endHour && curMinute <= endMinute)) {
                        // Example 21:30 to 6:00: 23:10 passes because its hour is after the start,
                        // 5:59 because its hour is before the end, and 12:00 fails both; both ends
                        // are inclusive.
                        inInform = true;
                    }
                } else {
                    //同一天内：开始与结束之间
                    if (curHour >= startHour && !(curHour == startHour && curMinute < startMinute)
                            && curHour <= endHour && !(curHour == endHour && curMinute > endMinute)) {
                        // Example 9:00 to 17:30: 9:00 and 17:30 are inside, while 8:59 and 17:31
                        // are not.
                        inInform = true;
                    }
                }
                //免打扰时段内关闭声音和震动
                if (inInform) {
                    playSound = false;
                    shake = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int notificationId = pushMessage.getId();
        //拿到NotificationManager对象
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        String channelId = System.currentTimeMillis() + "";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The old channel must be deleted before the new id is saved over CHANNEL_KEY; otherwise
        // its id would be lost and the old channel left behind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deleteChannel(context);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getApplicationContext().getResources().getString(R.string.push_channel_name), importance);
            // A null sound makes the channel silent.
            notificationChannel.setSound(playSound ? defaultSoundUri : null, null);
            notificationChannel.enableVibration(shake);
            notificationManager.createNotificationChannel(notificationChannel);
            saveChannelId(channelId);
        }

        Intent intent = new Intent();
        intent.setClass(context, MainActivityF.class);
        intent.putExtra("listId", pushMessage.getListId());
        intent.putExtra("isCustomer", pushMessage.isCustomer());
        // Using notificationId as the request code keeps one PendingIntent per list. A shared code
        // would reuse the old intent and its old extras. Android 12+ requires a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);

        // The channel id has no effect below Android O, where sound and vibration are set on the
        // builder further down.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(pushMessage.getTitle());
        builder.setContentText(pushMessage.getContent());
        builder.setTicker(pushMessage.getTitle());
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.push_small);
        // The large icon is decoded only when there is message text to show.
        if (!TextUtils.isEmpty(pushMessage.getContent())) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push));
        }
        builder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(playSound ? defaultSoundUri : null);

            //震动
            long[] vibrationPattern;
            if (!shake) {
                // The single-zero pattern gives no vibration; the other waits 0 ms, vibrates 300
                // ms, pauses 300 ms, then vibrates 1000 ms.
                vibrationPattern = new long[]{0};
            } else {
                vibrationPattern = new long[]{0, 300, 300, 1000};
            }
            builder.setVibrate(vibrationPattern);
        }

        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, builder.build());

    }
}
