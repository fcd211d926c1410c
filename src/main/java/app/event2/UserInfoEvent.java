/*
 * Event carrying a single UserInfo object, as passed to the constructor.
 */
package app.event2;

import com.quanenia.zealfidolphin.http.model.UserInfo;

public class UserInfoEvent {

    public UserInfo userInfo;

    public UserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
