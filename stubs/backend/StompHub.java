// Stands in for the service the app talks to: its live channel, STOMP 1.2 frames over the
// WebSocket at /ws/websocket that both MsgService classes subscribe to. Destinations are matched
// exactly as the clients write them (e.g. /topic/subNewMsg?companyId=12).
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class StompHub {

    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final AtomicLong messageIds = new AtomicLong();

    WebSocketListener newConnection() {
        return new Connection();
    }

    /** Sends the payload to every subscription of this destination; returns how many got it. */
    int publish(String destination, JsonElement payload) {
        String body = payload.toString();
        int n = 0;
        for (Connection c : connections) {
            for (Map.Entry<String, String> s : c.subscriptions.entrySet()) {
                if (!s.getValue().equals(destination)) continue;
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("destination", destination);
                headers.put("subscription", s.getKey());
                headers.put("message-id", String.valueOf(messageIds.incrementAndGet()));
                headers.put("content-type", "application/json;charset=UTF-8");
                headers.put("content-length", String.valueOf(body.getBytes(StandardCharsets.UTF_8).length));
                c.send("MESSAGE", headers, body);
                n++;
            }
        }
        if (n > 0) StubServer.log("STOMP " + destination + " -> " + n + " subscriber(s)");
        return n;
    }

    boolean hasSubscriber(String destination) {
        for (Connection c : connections) if (c.subscriptions.containsValue(destination)) return true;
        return false;
    }

    void closeAll() {
        for (Connection c : connections) {
            if (c.socket != null) c.socket.close(1001, "server stopping");
        }
        connections.clear();
    }

    private final class Connection extends WebSocketListener {
        volatile WebSocket socket;
        /** subscription id to destination */
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            connections.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // One text message may hold several frames, each ended by NUL; bare newlines are
            // heart-beats.
            for (String frame : text.split("\u0000")) {
                String f = frame.replaceFirst("^[\r\n]+", "");
                if (!f.isEmpty()) handle(f);
            }
        }

        private void handle(String frame) {
            String[] lines = frame.split("\r?\n", -1);
            String command = lines[0].trim();
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) headers.putIfAbsent(unescape(lines[i].substring(0, colon)), unescape(lines[i].substring(colon + 1)));
            }
            switch (command) {
                case "CONNECT":
                case "STOMP": {
                    Map<String, String> h = new LinkedHashMap<>();
                    h.put("version", "1.2");
                    h.put("heart-beat", "0,0");
                    h.put("server", "backend-stub");
                    send("CONNECTED", h, "");
                    break;
                }
                case "SUBSCRIBE": {
                    String dest = headers.get("destination");
                    String id = headers.getOrDefault("id", dest);
                    if (dest != null) subscriptions.put(id, dest);
                    break;
                }
                case "UNSUBSCRIBE": {
                    String id = headers.get("id");
                    if (id != null) subscriptions.remove(id);
                    break;
                }
                case "DISCONNECT": {
                    String receipt = headers.get("receipt");
                    if (receipt != null) {
                        Map<String, String> h = new LinkedHashMap<>();
                        h.put("receipt-id", receipt);
                        send("RECEIPT", h, "");
                    }
                    subscriptions.clear();
                    break;
                }
                default:
                    // SEND and the rest: the apps send nothing the service acts on.
                    break;
            }
        }

        void send(String command, Map<String, String> headers, String body) {
            StringBuilder sb = new StringBuilder(command).append('\n');
            for (Map.Entry<String, String> h : headers.entrySet()) {
                sb.append(escape(h.getKey())).append(':').append(escape(h.getValue())).append('\n');
            }
            sb.append('\n').append(body).append('\u0000');
            WebSocket s = socket;
            if (s != null) s.send(sb.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            connections.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            connections.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            connections.remove(this);
        }
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'c' ? ':' : n == 'r' ? '\r' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
