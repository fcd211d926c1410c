/*
 * Declares a broadcast receiver whose onReceive throws UnsupportedOperationException for every
 * delivered intent.
 */
package com.quanenia.zealfidolphin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
