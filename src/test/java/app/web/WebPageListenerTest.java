/*
 * Tests of WebPageListener through Recorder, which keeps the last result passed to handleResult.
 * Pages is registered on the default EventBus for each test and collects every WebPageEvent
 * posted. Each answer is an AppVersion parsed from JSON, with or without a "page" object. The
 * tests check whether the answer is handled at once or held until a TimeEvent carries the time
 * stored in the page's bundle.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.http.model.AppVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event2.TimeEvent;
import app.event2.WebPageEvent;

/** An answer with a page opens the page first and is handled when that page finishes (TimeEvent of its own time). */
@RunWith(RobolectricTestRunner.class)
public class WebPageListenerTest {

    /**
     * EventBus finds the subscriber method by reflection, so it must be public.
     */
    public static class Pages {
        final List<WebPageEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(WebPageEvent event) {
            seen.add(event);
        }
    }

    private static class Recorder extends WebPageListener<AppVersion> {
        AppVersion handled;

        @Override
        public void handleResult(AppVersion result) {
            handled = result;
        }
    }

    private final Pages pages = new Pages();

    @Before
    public void listen() {
        // The default EventBus lives for the whole process, so the collector is unregistered after
        // each test to keep events from reaching later tests.
        EventBus.getDefault().register(pages);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(pages);
    }

    private static AppVersion answer(String page) {
        // A null page leaves out the "page" field entirely. Any other text is inserted as is, so
        // it must be a JSON object.
        return new Gson().fromJson("{\"currVerId\":190" + (page == null ? "" : ",\"page\":" + page) + "}", AppVersion.class);
    }

    @Test
    public void anAnswerWithoutPageIsHandledAtOnce() {
        Recorder listener = new Recorder();
        AppVersion answer = answer(null);
        listener.onNext(answer);
        assertSame(answer, listener.handled);
        assertTrue(pages.seen.isEmpty());
    }

    @Test
    public void thePageComesFirstAndTheAnswerWhenItFinishes() {
        Recorder listener = new Recorder();
        // expandJsonParams is itself a JSON string. Its keys come back as bundle extras, as the
        // "title" check below shows.
        AppVersion answer = answer("{\"webUrl\":\"https://x/notice.html\",\"expandJsonParams\":\"{\\\"title\\\":\\\"公告\\\"}\"}");
        listener.onNext(answer);
        assertNull(listener.handled);
        assertEquals(1, pages.seen.size());
        WebPageEvent page = pages.seen.get(0);
        assertEquals("https://x/notice.html", page.bundle.getString(WebPageEvent.KEY_WEB_URL));
        assertEquals("公告", page.bundle.getString("title"));

        // The page event carries the time that its finishing TimeEvent must match.
        long time = page.bundle.getLong(WebPageEvent.KEY_NEXT_TIME);
        // A TimeEvent one below that time stands for some other page finishing, so the answer
        // stays unhandled.
        EventBus.getDefault().post(new TimeEvent(time - 1));
        assertNull("another page's end", listener.handled);
        EventBus.getDefault().post(new TimeEvent(time));
        assertSame(answer, listener.handled);
    }

    @Test
    public void firstSuccessActionHandlesAtOnceAndStillOpensThePage() {
        Recorder listener = new Recorder();
        // With firstSuccessAction 1, handleResult runs before the page closes, and the page event
        // is still posted.
        AppVersion answer = answer("{\"webUrl\":\"https://x/notice.html\",\"firstSuccessAction\":1}");
        listener.onNext(answer);
        assertSame(answer, listener.handled);
        assertEquals(1, pages.seen.size());
    }
}
