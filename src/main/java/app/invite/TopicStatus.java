/*
 * Holds one mutable int status alongside three named constants.
 */
package app.invite;

public class TopicStatus {

    private int status;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 2;
    public static final int STATUS_CLOSED = 4;

    public TopicStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; nothing limits the value to the three constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
