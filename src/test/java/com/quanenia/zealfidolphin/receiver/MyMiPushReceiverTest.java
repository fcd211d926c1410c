/*
 * Feeds MyMiPushReceiver command results built from JSON with Gson and checks which token
 * OtherPushHelper keeps. A register with a nonzero result code and a set-alias with code 0 both
 * leave the token null. Only a register with code 0 stores its argument.
 */
package com.quanenia.zealfidolphin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.notification.OtherPushHelper;

/** Only a successful "register" result keeps the MiPush token. */
@RunWith(RobolectricTestRunner.class)
public class MyMiPushReceiverTest {

    /**
     * Builds the message from JSON, with the command's single argument in commandArguments.
     */
    private static MiPushCommandMessage result(String command, int code, String argument) {
        return new Gson().fromJson("{\"command\":\"" + command + "\",\"commandArguments\":[\"" + argument + "\"],\"resultCode\":" + code + "}",
                MiPushCommandMessage.class);
    }

    @Test
    public void onlyASuccessfulRegistrationKeepsTheToken() {
        MyMiPushReceiver receiver = new MyMiPushReceiver();
        receiver.onCommandResult(RuntimeEnvironment.getApplication(), result("register", 70000001, "bad"));
        receiver.onCommandResult(RuntimeEnvironment.getApplication(), result("set-alias", 0, "alias"));
        assertNull(OtherPushHelper.getPushToken());
        receiver.onCommandResult(RuntimeEnvironment.getApplication(), result("register", 0, "mi-1"));
        assertEquals("mi-1", OtherPushHelper.getPushToken());
    }
}
