/*
 * Picks one vendor push service per device and drives it through init, on/off and unregister
 * calls: Huawei HMS when RomUtils reports Huawei, otherwise Xiaomi MiPush on Xiaomi, otherwise the
 * com.igexin PushManager SDK. Each public entry point checks Huawei before Xiaomi, so one call
 * never touches two services. It also creates the vendor notification channel, caches the push
 * token in AppStorage, and sets launcher badge counts on Huawei and Xiaomi.
 */
package push.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.data.AppStorage;
import app.util.RomUtils;

import java.lang.reflect.Method;

public class OtherPushHelper {
    private static final String TAG = "OtherPushUtil";
    private static final String TOKEN_CACHE_KEY = "PUSH_TOKEN_CACHE_KEY";

    /**
     * Huawei below Android 10 uses channel id com.huawei.android.pushagent, Huawei on 10 or later
     * and Xiaomi get no channel, and other devices get Default; an empty id returns before
     * anything is created.
     */
    private static void createChannel(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId;
            if (RomUtils.isHuawei()) {
                channelId = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? "com.huawei.android.pushagent" : null;
            } else if (RomUtils.isXiaomi()) {
                channelId = null;
            } else {
                channelId = ("Default");
            }
            if (TextUtils.isEmpty(channelId)) {
                return;
            }
            // The channel is high importance, shows a badge, is public on the lock screen, and
            // uses the default notification sound with vibration.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "离屏消息通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationChannel.setSound(defaultSoundUri, null);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public static String getPushToken() {
        return AppStorage.getInstance().readString(TOKEN_CACHE_KEY);
    }

    private static void initPushManager(Context context) {
        if (context == null) {
            return;
        }
        PushManager.getInstance().initialize(context.getApplicationContext());
    }

    private static void enableHmsPush(Activity activity) {
        if (activity == null) {
            return;
        }
        HmsMessaging.getInstance(activity).setAutoInitEnabled(true);
    }

    private static void registerXiaomiPush(Context context) {
        if (context == null) {
            return;
        }
        MiPushClient.registerPush(context.getApplicationContext(), "YOUR_MI_APP_ID",  "YOUR_MI_APP_KEY");
    }

    /**
     * The order is fixed: channel first, then push switched on, then the vendor SDK started or
     * enabled.
     */
    public static void initPush(Activity activity) {
        createChannel(activity);
        setPushEnabled(activity, true);

        if (RomUtils.isHuawei()) {
            enableHmsPush(activity);
        } else if (RomUtils.isXiaomi()) {
            registerXiaomiPush(activity);
        } else {
            initPushManager(activity);
        }
    }

    /**
     * An empty or null token deletes the cache instead of storing it, so getPushToken then returns
     * whatever AppStorage gives for a missing key.
     */
    public static void savePushToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            AppStorage.getInstance().putString(TOKEN_CACHE_KEY, token);
        } else {
            AppStorage.getInstance().removeKey(TOKEN_CACHE_KEY);
        }
    }

    /**
     * Only Huawei is handled; on other ROMs this does nothing, and Xiaomi badges go through
     * setXiaomiBadge on the notification itself.
     */
    public static void updateBadge(Context context, Long badgeNum) {
        if (RomUtils.isHuawei()) {
            setHuaweiBadge(context, badgeNum);
        }
    }

    private static void setHuaweiBadge(Context context, Long badgeNum) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", "com.quanenia.zealfidolphin");
            bundle.putString("class", "com.quanenia.zealfidolphin.pages.activity.SplashActivity");
            int badgeNumber = 0;
            if (badgeNum != null && badgeNum > 0) {
                // Null, zero or negative counts become 0; a count beyond int range makes parseInt
                // throw, which is caught, so the badge is left as it was.
                badgeNumber = Integer.parseInt(badgeNum + "");
            }
            bundle.putInt("badgenumber", badgeNumber);
            // Asks the Huawei launcher's badge provider to show the count for the named package
            // and launch activity; where that provider is missing the call throws and only a log
            // line is written.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            Log.e("otherPush", "not support");
        }
    }

    public static void setXiaomiBadge(Notification notification, Long badgeNum) {
        try {
            // Reads the extraNotification field by reflection and calls its setMessageCount(int);
            // on ROMs whose Notification lacks that field the lookup throws, and only the stack
            // trace is printed.
            Object miuiNotification = Notification.class.getDeclaredField("extraNotification").get(notification);
            Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            int badgeNumber = 0;
            if (badgeNum != null && badgeNum > 0) {
                // Same clamping as setHuaweiBadge: null or non-positive counts give 0.
                badgeNumber = Integer.parseInt(badgeNum + "");
            }
            method.invoke(miuiNotification, badgeNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void turnGetuiPush(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        if (enable) {
            PushManager.getInstance().turnOnPush(context.getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(context.getApplicationContext());
        }

    }

    private static void turnHmsPush(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }
        if (enable) {
            // turnOnPush completes asynchronously and its outcome is only logged; the caller gets
            // no result.
            HmsMessaging.getInstance(activity).turnOnPush().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "turnOnPush Complete");
                } else {
                    Log.e(TAG, "turnOnPush failed: ret=" + task.getException().getMessage());
                }
            });
        } else {
            HmsMessaging.getInstance(activity).turnOffPush().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "turnOffPush Complete");
                } else {
                    Log.e(TAG, "turnOffPush failed: ret=" + task.getException().getMessage());
                }
            });
        }
    }

    private static void turnMiPush(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        if (enable) {
            MiPushClient.enablePush(context.getApplicationContext());
        } else {
            MiPushClient.disablePush(context.getApplicationContext());
        }
    }

    /**
     * initPush calls this with true; each branch forwards to that vendor's on or off call.
     */
    public static void setPushEnabled(Activity activity, boolean enable) {
        if (RomUtils.isHuawei()) {
            turnHmsPush(activity, enable);
        } else if (RomUtils.isXiaomi()) {
            turnMiPush(activity, enable);
        } else {
            turnGetuiPush(activity, enable);
        }
    }

    private static void disableGetuiPush(Context context) {
        if (context == null) {
            return;
        }
        PushManager.getInstance().turnOffPush(context.getApplicationContext());
    }

    private static void deleteHmsToken(final Activity activity) {
        // Token deletion runs on a new thread so the caller does not wait on it; only ApiException
        // is caught, and the result is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id comes from the AGConnect config under client/app_id, and HCM is
                    // the scope passed to deleteToken.
                    String appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
                    HmsInstanceId.getInstance(activity).deleteToken(appId, "HCM");
                    Log.d(TAG, "deleteToken success.");

                } catch (ApiException e) {
                    Log.e(TAG, "deleteToken failed." + e);
                }
            }
        }.start();
    }

    private static void unregisterXiaomiPush(Context context) {
        if (context == null) {
            return;
        }
        MiPushClient.unregisterPush(context.getApplicationContext());
    }

    /**
     * Huawei deletes its token and Xiaomi unregisters, while other devices only switch push off
     * rather than unregistering.
     */
    public static void unregisterPush(Activity activity) {
        if (RomUtils.isHuawei()) {
            deleteHmsToken(activity);
        } else if (RomUtils.isXiaomi()) {
            unregisterXiaomiPush(activity);
        } else {
            disableGetuiPush(activity);
        }
    }
}
