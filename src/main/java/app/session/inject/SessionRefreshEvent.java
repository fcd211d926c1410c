package app.session.inject;

/**
 * A change to one conversation of the session lists. listType is the list's fromWhere (0
 * customer, 10 or 11 colleague). status 1 pins, 2 unpins, 3 deletes the conversation and 4
 * leaves the group; status 0 with a null listId asks for that list to be reloaded.
 */
public class SessionRefreshEvent {

    private int listType;

    private Long listId;

    private int status;

    public SessionRefreshEvent(int listType, Long listId, int status) {
        this.listType = listType;
        this.listId = listId;
        this.status = status;
    }

    public int getListType() {
        return listType;
    }

    public Long getListId() {
        return listId;
    }

    public int getStatus() {
        return status;
    }
}
