/*
 * Mutable pair of a list id and an enabled flag, with a setter for each; listId is a boxed Long
 * and may be null.
 */
package app.session.inject;

public class ListStatus {
    private Long listId;

    private boolean enabled;

    public ListStatus(Long listId, boolean enabled) {
        this.listId = listId;
        this.enabled = enabled;
    }

    public Long getListId() {
        return listId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }
}
