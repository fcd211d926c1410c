package com.quanenia.zealfidolphin.service;

import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import backend.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The live channel's reconnect (C6): when the server goes away the agent is told, the service
 * keeps retrying, and the agent is told again when the server is back. Its own class, because it
 * stops the backend that the class shares.
 */
public class MsgServiceTest extends AppTestCase {

    @Test
    public void lostServerIsAnnouncedAndRetriedUntilBack() {
        MainActivityF main = signedIn("13955550001");
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        idle();
        int port = server.getPort();

        server.stop();
        idleUntil("lost banner", () -> ShadowToast.showedToast("服务器连接失败，正在重连..."));
        assertTrue(!ShadowToast.showedToast("服务器连接成功"));

        // The same address again, once the old listener has let it go.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            try {
                server = StubServer.start(port);
                break;
            } catch (IllegalStateException e) {
                if (System.currentTimeMillis() > end) throw e;
                idle();
            }
        }
        idleUntil("back banner", () -> ShadowToast.showedToast("服务器连接成功"));
    }
}
