/*
 * Holds one message id string, set once in the constructor with no setter.
 */
package app.session.inject;

public class MessageIdHolder {
    private String messageId;

    public MessageIdHolder(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
