// Stand-in for StompProtocolAndroid's ua.naiksoftware.stomp.dto.StompMessage (not served by the
// registries here): one STOMP frame, as sent or received by ua.naiksoftware.stomp.StompClient.
package ua.naiksoftware.stomp.dto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class StompMessage {
    private final String command;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String command, Map<String, String> headers, String payload) {
        this.command = command;
        this.headers = headers == null ? new LinkedHashMap<>() : headers;
        this.payload = payload;
    }

    public String getStompCommand() {
        return command;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    /** The value of that header, or null. */
    public String findHeader(String name) {
        return headers.get(name);
    }

    /** The frame body (for MESSAGE, what the server published). */
    public String getPayload() {
        return payload;
    }
}
