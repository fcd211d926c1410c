// Stand-in for StompProtocolAndroid's ua.naiksoftware.stomp.Stomp (not served by the registries
// here): makes a STOMP client for a WebSocket URL.
package ua.naiksoftware.stomp;

import okhttp3.OkHttpClient;

public class Stomp {
    public enum ConnectionProvider {
        /** The WebSocket is OkHttp's. */
        OKHTTP
    }

    private static OkHttpClient okHttpClient;

    /** A client for uri (ws:// or wss://); nothing is opened before connect(). */
    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(uri, sharedOkHttpClient());
    }

    private static synchronized OkHttpClient sharedOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
