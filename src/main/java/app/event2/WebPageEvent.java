/*
 * Event carrying a Bundle of web page settings under the key constants below; the constructor
 * replaces a null bundle with an empty one.
 */
package app.event2;

import android.os.Bundle;

public class WebPageEvent {

    public static final String KEY_HTML_PARAM = "htmlParam";
    public static final String KEY_WEB_URL = "webUrl";
    public static final String KEY_STORAGE_WEB_PAGE = "isStorgeWebPage";
    public static final String KEY_SHOW_LOADING = "isShowLoading";
    /**
     * WebPageListener stores its last response time under this key, the same value its TimeEvent
     * check compares against.
     */
    public static final String KEY_NEXT_TIME = "onNextTime";

    public Bundle bundle;

    public WebPageEvent(Bundle bundle) {
        if (bundle != null) {
            this.bundle = bundle;
        } else {
            this.bundle = new Bundle();
        }
    }
}
