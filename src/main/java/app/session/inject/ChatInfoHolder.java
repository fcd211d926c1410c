/*
 * Mutable carrier for a chat's name, list id and read-only flag; it does no checking, so any field
 * may be null or changed after construction through the setters.
 */
package app.session.inject;

public class ChatInfoHolder {
    private String name;

    /**
     * Boxed Long, so it can hold null as well as an id.
     */
    private Long listId;

    private boolean readOnly;

    public ChatInfoHolder(String name, Long listId, boolean readOnly) {
        this.name = name;
        this.listId = listId;
        this.readOnly = readOnly;
    }

    public Long getListId() {
        return listId;
    }

    public String getName() {
        return name;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
