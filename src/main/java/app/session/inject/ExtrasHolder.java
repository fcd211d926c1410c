/*
 * Carrier pairing an enabled flag and a list id with an Android Bundle; it has no setters, though
 * getExtras returns a reference to the same Bundle it was given.
 */
package app.session.inject;

import android.os.Bundle;

public class ExtrasHolder {
    private boolean enabled;

    private Bundle extras;

    private Long listId;

    public ExtrasHolder(boolean enabled, Long listId, Bundle extras) {
        this.enabled = enabled;
        this.listId = listId;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Long getListId() {
        return listId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
