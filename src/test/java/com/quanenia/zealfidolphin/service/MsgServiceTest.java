package com.quanenia.zealfidolphin.service;

import static org.junit.Assert.assertFalse;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import backend.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The live channel's reconnect (C6): when the server goes away the agent is told, the service
 * keeps retrying, and the agent is told again once a server answers. Its own class, because it
 * stops the backend that the class shares.
 */
public class MsgServiceTest extends AppTestCase {

    @Test
    public void lostServerIsAnnouncedAndRetriedUntilBack() {
        MainActivityF main = signedIn("13955550001");
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        idle();

        server.stop();
        idleUntil("lost banner", () -> ShadowToast.showedToast("服务器连接失败，正在重连..."));
        assertFalse(ShadowToast.showedToast("服务器连接成功"));

        // The service back, at an address of its own: the old port stays taken by the app's idle
        // HTTP connections until the system lets them go. The service reads the setting on every
        // attempt.
        server = StubServer.start(0);
        System.setProperty("dolphin.server", server.baseUrl());
        idleUntil("back banner", () -> ShadowToast.showedToast("服务器连接成功"));
    }
}
