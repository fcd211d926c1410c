/*
 * Receives callbacks from the MiPush SDK and keeps the latest registration id, alias, account,
 * topic and accept-time window they report in instance fields. A successful register result in
 * onCommandResult is the only path with effects outside this object: it saves the token, posts a
 * BaseRequest event and, while the app is in the foreground, calls setPushEnabled with false.
 * Message callbacks only record a topic or alias. A permission request opens MainActivityF with
 * the needed permissions.
 */
package com.quanenia.zealfidolphin.receiver;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import app.invite.BaseRequest;
import push.notification.OtherPushHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MyMiPushReceiver";
    /**
     * Holds the id from the latest successful register result; the fields below are set the same
     * way by their own commands.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * Formats the current time with a 12-hour hour field and no AM/PM marker, making a new
     * formatter on each call.
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    public MyMiPushReceiver() {
        super();
    }

    /**
     * Joins the array with a leading space and a space after each item: {"a","b"} gives " a b ". A
     * null array throws NullPointerException.
     */
    public String arrayToString(String[] arr) {
        String str = " ";
        for (String s : arr)
            str += s + " ";
        return str;
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v("MyMiPushReceiver", "onNotificationMessageClicked is called. " + message.toString());
        // A topic takes precedence over an alias; arrived and pass-through messages use the same
        // rule.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("MyMiPushReceiver", ("onCommandResult is called. " + message.toString()));
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list leaves the missing arguments null instead of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 means success; a failed command changes nothing.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                if (!TextUtils.isEmpty(mRegId)) {
                    // The token is saved and the event posted only for a non-empty id.
                    OtherPushHelper.savePushToken(mRegId);
                    EventBus.getDefault().post(new BaseRequest());
                }
                // The foreground check runs even when the id is empty.
                if (ApplicationController.isForeground()) {
                    OtherPushHelper.setPushEnabled(ApplicationController.getTopActivity(), false);
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }

        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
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
            // accept-time carries two arguments, stored as the start and end of the window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("MyMiPushReceiver", ("onReceivePassThroughMessage is called. " + message.toString()));
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("MyMiPushReceiver", "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("MyMiPushReceiver", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only records the id; saving it and posting the event happen in onCommandResult.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Log.e("MyMiPushReceiver", "onRequirePermissions is called. need permission" + arrayToString(permissions));
        // The activity is opened only when both the device and the app's target SDK are API 23 or
        // higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            String className = MainActivityF.class.getCanonicalName();
            // getCanonicalName is null only for local or anonymous classes, so getName serves as
            // the fallback.
            if (className == null) {
                className = MainActivityF.class.getName();
            }
            ComponentName cm = new ComponentName(context.getPackageName(), className);
            intent.setComponent(cm);
            // 通过flag控制跳转后的页面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // NEW_TASK is required to start an activity from a non-activity context;
            // EXCLUDE_FROM_RECENTS keeps the task out of the recents list.
            context.startActivity(intent);
        }
    }
}
