// Stand-in for StompProtocolAndroid's ua.naiksoftware.stomp.StompClient (not served by the
// registries here). It speaks STOMP 1.2 over an OkHttp WebSocket: on open it sends CONNECT
// (accept-version 1.1,1.2, no heart-beats); once CONNECTED arrives it sends a SUBSCRIBE (id
// "sub-N") for every subscribed topic; MESSAGE frames go to the topic whose subscription id (or,
// without one, destination) they carry; a disposed topic sends UNSUBSCRIBE; disconnect() sends
// DISCONNECT and closes the socket. Connection changes are published on lifecycle().
package ua.naiksoftware.stomp;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Shared connection state sits behind lock: webSocket is null when no socket is open or opening,
 * and subscriptions keeps every live topic id, so each reconnect re-sends their SUBSCRIBE frames
 * once CONNECTED arrives. CONNECTED frames and end-of-connection callbacks from a socket that is
 * no longer webSocket are ignored, so a late close of an old socket cannot mark a newer one
 * disconnected. Once onClosed or onFailure clears webSocket, connect() can open a new socket. Each
 * topic() subscriber gets its own id, so two subscribers to one destination cause two SUBSCRIBE
 * frames. Header escaping is skipped for CONNECT and CONNECTED frames.
 */
public class StompClient {
    private static final String TAG = "StompClient";

    private final String uri;
    private final OkHttpClient okHttpClient;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    private final AtomicInteger subscriptionIds = new AtomicInteger();

    private final Object lock = new Object();
    /** Subscription id -> destination, for every topic someone listens to. */
    private final Map<String, String> subscriptions = new LinkedHashMap<>();
    private WebSocket webSocket;
    private volatile boolean connected;

    /**
     * This stub is built from a URI and an OkHttpClient through a package-private constructor,
     * unlike the library's StompClient, which takes a ConnectionProvider and is usually created
     * through Stomp.over.
     */
    StompClient(String uri, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.okHttpClient = okHttpClient;
    }

    /** Opens the WebSocket (nothing happens while one is open or opening). */
    public void connect() {
        synchronized (lock) {
            if (webSocket != null) {
                return;
            }
            webSocket = okHttpClient.newWebSocket(new Request.Builder().url(uri).build(), new Listener());
        }
    }

    /** True between the server's CONNECTED frame and the end of the connection. */
    public boolean isConnected() {
        return connected;
    }

    /** Sends DISCONNECT and closes the WebSocket; CLOSED follows on lifecycle(). */
    public void disconnect() {
        synchronized (lock) {
            WebSocket ws = webSocket;
            if (ws == null) {
                return;
            }
            if (connected) {
                ws.send(frame("DISCONNECT", new String[0], null));
            }
            connected = false;
            ws.close(1000, null);
        }
    }

    /** Connection changes: OPENED, CLOSED, ERROR. */
    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    /**
     * The messages the server publishes to destinationPath. Subscribing sends SUBSCRIBE (at once
     * when connected, else after CONNECTED); disposing sends UNSUBSCRIBE.
     */
    public Flowable<StompMessage> topic(final String destinationPath) {
        return Flowable.defer(() -> {
            final String id = "sub-" + subscriptionIds.getAndIncrement();
            return messages
                    .filter(message -> {
                        String subscription = message.findHeader("subscription");
                        return subscription != null ? id.equals(subscription)
                                : destinationPath.equals(message.findHeader("destination"));
                    })
                    .doOnSubscribe(s -> subscribe(id, destinationPath))
                    .doFinally(() -> unsubscribe(id));
        });
    }

    private void subscribe(String id, String destination) {
        synchronized (lock) {
            subscriptions.put(id, destination);
            if (connected && webSocket != null) {
                sendSubscribe(webSocket, id, destination);
            }
        }
    }

    private void unsubscribe(String id) {
        synchronized (lock) {
            if (subscriptions.remove(id) != null && connected && webSocket != null) {
                webSocket.send(frame("UNSUBSCRIBE", new String[]{"id", id}, null));
            }
        }
    }

    private static void sendSubscribe(WebSocket ws, String id, String destination) {
        ws.send(frame("SUBSCRIBE", new String[]{"id", id, "destination", destination, "ack", "auto"}, null));
    }

    private void onFrame(WebSocket ws, String text) {
        StompMessage message = parse(text);
        if (message == null) {
            return; // a heart-beat (end of line only)
        }
        switch (message.getStompCommand()) {
            case "CONNECTED":
                synchronized (lock) {
                    if (ws != webSocket) {
                        return;
                    }
                    connected = true;
                    for (Map.Entry<String, String> entry : subscriptions.entrySet()) {
                        sendSubscribe(ws, entry.getKey(), entry.getValue());
                    }
                }
                break;
            case "MESSAGE":
                messages.onNext(message);
                break;
            case "ERROR":
                String reason = message.findHeader("message");
                Log.e(TAG, "STOMP ERROR: " + reason + " " + message.getPayload());
                synchronized (lock) {
                    connected = false;
                }
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        new Exception("STOMP ERROR frame: " + (reason != null ? reason : message.getPayload()))));
                ws.close(1000, null);
                break;
            default:
                break;
        }
    }

    private void onEnded(WebSocket ws) {
        synchronized (lock) {
            if (ws == webSocket) {
                webSocket = null;
                connected = false;
            }
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            HttpUrl url = response.request().url();
            ws.send(frame("CONNECT", new String[]{
                    "accept-version", "1.1,1.2",
                    "host", url.host(),
                    "heart-beat", "0,0"}, null));
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            onFrame(ws, text);
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            onFrame(ws, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(code, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            onEnded(ws);
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            onEnded(ws);
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                    t instanceof Exception ? (Exception) t : new Exception(t)));
        }
    }

    // ---- frames

    /** COMMAND, header lines, a blank line, the body and a NUL. headers: name, value, name, value... */
    private static String frame(String command, String[] headers, String body) {
        StringBuilder sb = new StringBuilder(command).append('\n');
        boolean escape = !"CONNECT".equals(command);
        for (int i = 0; i + 1 < headers.length; i += 2) {
            sb.append(escape ? escape(headers[i]) : headers[i]).append(':')
                    .append(escape ? escape(headers[i + 1]) : headers[i + 1]).append('\n');
        }
        sb.append('\n');
        if (body != null) {
            sb.append(body);
        }
        return sb.append('\0').toString();
    }

    /** The frame in text, or null for a heart-beat. */
    private static StompMessage parse(String text) {
        int start = 0;
        while (start < text.length() && (text.charAt(start) == '\n' || text.charAt(start) == '\r')) {
            start++;
        }
        if (start >= text.length() || text.charAt(start) == '\0') {
            return null;
        }
        int lineEnd = text.indexOf('\n', start);
        if (lineEnd < 0) {
            lineEnd = text.length();
        }
        String command = stripCr(text.substring(start, lineEnd));
        boolean unescape = !"CONNECTED".equals(command);
        Map<String, String> headers = new LinkedHashMap<>();
        int pos = lineEnd + 1;
        while (pos < text.length()) {
            int end = text.indexOf('\n', pos);
            if (end < 0) {
                end = text.length();
            }
            String line = stripCr(text.substring(pos, end));
            pos = end + 1;
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = unescape ? unescape(line.substring(0, colon)) : line.substring(0, colon);
            String value = unescape ? unescape(line.substring(colon + 1)) : line.substring(colon + 1);
            // STOMP 1.2: of repeated headers the first one counts.
            if (!headers.containsKey(name)) {
                headers.put(name, value);
            }
        }
        String body = "";
        if (pos < text.length()) {
            int nul = text.indexOf('\0', pos);
            body = nul < 0 ? text.substring(pos) : text.substring(pos, nul);
        }
        return new StompMessage(command, headers, body);
    }

    private static String stripCr(String line) {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case ':': sb.append("\\c"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                switch (n) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 'c': sb.append(':'); break;
                    default: sb.append(n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
