// Stands in for the service the app talks to: the customer-service backend that the agent app
// (com.quanenia.zealfidolphin.http.request.HttpPostService) and the visitor chat library
// (com.prisadex.dolphin_lib.http.request.HttpPostService) call, with the live STOMP topics that
// both MsgService classes subscribe. HTTP and the WebSocket share one port (MockWebServer).
// Point the app at it with -Ddolphin.server=<baseUrl()>.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StubServer {

    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** The path both MsgService classes open their socket on. */
    static final String SOCKET_PATH = "/ws/websocket";

    private final MockWebServer server = new MockWebServer();
    final Store store;
    final StompHub hub = new StompHub();
    private final Map<String, Route> routes = new HashMap<>();
    /** Pages that the next answer of a path directs the app to (BaseEntity.page), by path. */
    private final Map<String, JsonObject> pages = new HashMap<>();
    final ChatApi chat;

    interface Route {
        JsonElement handle(Req r) throws ApiError;
    }

    /** A failure answered inside the envelope; the app shows errmsg (501 asks for a new login). */
    static final class ApiError extends Exception {
        final int errno;

        ApiError(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }

        ApiError(String errmsg) {
            this(1, errmsg);
        }
    }

    private StubServer() {
        store = new Store(Store.loadSeed());
        new AccountApi(this).register(routes);
        chat = new ChatApi(this);
        chat.register(routes);
        new CustomerApi(this).register(routes);
        new CompanyApi(this).register(routes);
        new VisitorApi(this).register(routes);
    }

    public static StubServer start(int port) {
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
        StubServer s = new StubServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        try {
            s.server.start(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not listen on port " + port, e);
        }
        log("listening at " + s.baseUrl() + " (socket " + s.baseUrl().replaceFirst("^http", "ws") + SOCKET_PATH + ")");
        return s;
    }

    public int getPort() {
        return server.getPort();
    }

    /** e.g. http://localhost:8090, without a trailing slash: the value for -Ddolphin.server. */
    public String baseUrl() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() {
        hub.closeAll();
        try {
            server.shutdown();
        } catch (IOException e) {
            log("shutdown: " + e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- hooks for tests

    /** The last SMS code the service sent to this number (also printed to the log), or null. */
    public String smsCode(String telNo) {
        synchronized (store) {
            String code = null;
            for (Map.Entry<String, Store.Sms> e : store.sms.entrySet()) {
                if (e.getKey().endsWith("|" + telNo)) code = e.getValue().code;
            }
            return code;
        }
    }

    /**
     * Adds the account registered with telNo to the first company of the account registered with
     * ownerTelNo, as an ordinary member: what the service's web console does, which the app lacks.
     */
    public void addColleague(String ownerTelNo, String telNo) {
        synchronized (store) {
            Store.Admin owner = store.adminByTel(ownerTelNo);
            Store.Admin member = store.adminByTel(telNo);
            if (owner == null || member == null || store.companiesOf(owner.id).isEmpty()) {
                throw new IllegalArgumentException("both numbers must be registered");
            }
            store.companiesOf(owner.id).get(0).members.putIfAbsent(member.id, 2);
        }
    }

    /** Publishes a new app build (the version record auth/getKefuVersion answers) with its APK. */
    public void publishVersion(int currVerId, String currVerText, int lowestVerId, String updateRemark, byte[] apk) {
        synchronized (store) {
            Store.Upload u = saveUpload("app-" + currVerText + ".apk", "application/vnd.android.package-archive", apk);
            store.version.addProperty("currVerId", currVerId);
            store.version.addProperty("currVerText", currVerText);
            store.version.addProperty("lowestVerId", lowestVerId);
            store.version.addProperty("updateRemark", updateRemark);
            store.version.addProperty("downloadUrl", "/fastDfs/download?recordFile=" + u.key);
        }
    }

    /** The next answer of path carries page (webUrl, header fields, ...): what the service's console does for a notice. */
    public void directPage(String path, JsonObject page) {
        synchronized (store) {
            pages.put(path, page);
        }
    }

    // ---------------------------------------------------------------- dispatch

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private MockResponse dispatch(RecordedRequest request) {
        try {
            // MockWebServer keeps every request for takeRequest(); nothing here reads them back.
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                // drop
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? request.getPath() : url.encodedPath();
        if (path.startsWith(SOCKET_PATH) && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(hub.newConnection());
        }
        if ("GET".equals(request.getMethod()) && (path.equals("/fastDfs/download") || path.equals("/chat/getMedia"))) {
            return media(request, url, path);
        }
        String key = path.startsWith("/") ? path.substring(1) : path;
        Route route = routes.get(key);
        JsonObject envelope = new JsonObject();
        if (route == null) {
            envelope.addProperty("errno", 404);
            envelope.addProperty("errmsg", "接口不存在：" + key);
            return json(404, envelope);
        }
        try {
            Req r = new Req(this, request, url);
            JsonElement data;
            synchronized (store) {
                data = route.handle(r);
                JsonObject page = pages.remove(key);
                if (page != null && data instanceof JsonObject) {
                    data = data.deepCopy();
                    ((JsonObject) data).add("page", page);
                }
            }
            envelope.addProperty("errno", 0);
            envelope.addProperty("errmsg", "成功");
            if (data != null) envelope.add("data", data);
        } catch (ApiError e) {
            envelope.addProperty("errno", e.errno);
            envelope.addProperty("errmsg", e.getMessage());
        } catch (RuntimeException e) {
            log(key + " failed: " + e);
            e.printStackTrace(System.out);
            envelope.addProperty("errno", 500);
            envelope.addProperty("errmsg", "服务器开小差了：" + e.getMessage());
        }
        return json(200, envelope);
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(body.toString());
    }

    /** Uploaded files by key: fastDfs/download?recordFile= (no token), chat/getMedia?content= (token). */
    private MockResponse media(RecordedRequest request, HttpUrl url, String path) {
        String key;
        synchronized (store) {
            if (path.equals("/chat/getMedia")) {
                String token = url.queryParameter("X-Dolphin-Token");
                if (token == null || !store.tokens.containsKey(token)) {
                    return new MockResponse().setResponseCode(403);
                }
                key = url.queryParameter("content");
            } else {
                key = url.queryParameter("recordFile");
            }
            Store.Upload u = key == null ? null : store.uploads.get(key);
            if (u == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", u.contentType)
                    .setHeader("fileSize", String.valueOf(u.bytes.length))
                    .setBody(new Buffer().write(u.bytes));
        }
    }

    /** Keeps a file and gives back its key; the key contains no "/" and needs no URL encoding. */
    Store.Upload saveUpload(String fileName, String contentType, byte[] bytes) {
        Store.Upload u = new Store.Upload();
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase(java.util.Locale.ROOT);
            if (!ext.matches("\\.[a-z0-9]{1,8}")) ext = "";
        }
        u.key = "dfs" + store.nextId() + Store.randomHex(6) + ext;
        u.fileName = fileName;
        u.contentType = contentType != null ? contentType : contentTypeOf(ext);
        u.bytes = bytes;
        store.uploads.put(u.key, u);
        return u;
    }

    /** A PNG QR code of text, kept as an upload: its key is what dfsQrCode names. */
    Store.Upload saveQrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return saveUpload("qrcode.png", "image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentTypeOf(String ext) {
        switch (ext) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".mp4": return "video/mp4";
            case ".mp3": return "audio/mpeg";
            case ".amr": return "audio/amr";
            case ".pdf": return "application/pdf";
            case ".txt": return "text/plain";
            case ".apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- one request

    /** The fields of one request, from its query, JSON, form or multipart body. */
    static final class Req {
        final StubServer server;
        final RecordedRequest raw;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, FilePart> files = new LinkedHashMap<>();

        static final class FilePart {
            String fileName;
            String contentType;
            byte[] bytes;
        }

        Req(StubServer server, RecordedRequest raw, HttpUrl url) {
            this.server = server;
            this.raw = raw;
            if (url != null) {
                for (String n : url.queryParameterNames()) {
                    String v = url.queryParameter(n);
                    if (v != null) params.put(n, v);
                }
            }
            String type = raw.getHeader("Content-Type");
            byte[] body = raw.getBody().readByteArray();
            if (type == null || body.length == 0) return;
            String lower = type.toLowerCase(java.util.Locale.ROOT);
            if (lower.startsWith("application/json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        JsonElement v = f.getValue();
                        if (v.isJsonNull()) continue;
                        params.put(f.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    params.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
                }
            } else if (lower.startsWith("multipart/")) {
                String boundary = null;
                for (String p : type.split(";")) {
                    p = p.trim();
                    if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
                }
                if (boundary != null) parseMultipart(body, boundary);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                String name = null, fileName = null, contentType = null;
                for (String line : headers.split("\r\n")) {
                    String l = line.toLowerCase(java.util.Locale.ROOT);
                    if (l.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        fileName = attribute(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        FilePart f = new FilePart();
                        try {
                            f.fileName = fileName.contains("%") ? decode(fileName) : fileName;
                        } catch (IllegalArgumentException e) {
                            f.fileName = fileName;
                        }
                        f.contentType = contentType;
                        f.bytes = content;
                        files.put(name, f);
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String header, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)(?:^|;)\\s*" + attr + "=\"([^\"]*)\"").matcher(header.substring(header.indexOf(':') + 1));
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String required(String name, String message) throws ApiError {
            String v = str(name);
            if (v == null) throw new ApiError(message);
            return v;
        }

        Long lng(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Integer integer(String name) {
            Long v = lng(name);
            return v == null ? null : v.intValue();
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        /** True when the request carries the agent app's token header (the library sends none). */
        boolean fromAgentApp() {
            return raw.getHeader("X-Dolphin-Token") != null;
        }

        /** The logged-in agent, or errno 501 when the token is missing or unknown. */
        Store.Admin admin() throws ApiError {
            String token = raw.getHeader("X-Dolphin-Token");
            Long id = token == null || token.isEmpty() ? null : server.store.tokens.get(token);
            Store.Admin a = id == null ? null : server.store.admins.get(id);
            if (a == null) throw new ApiError(501, "登录已失效，请重新登录");
            return a;
        }

        /** The company named by the companyId header (or field), else the agent's first company. */
        Store.Company company(Store.Admin a) throws ApiError {
            String h = raw.getHeader("companyId");
            Long id = null;
            try {
                id = h == null || h.isEmpty() ? lng("companyId") : Long.valueOf(h.trim());
            } catch (NumberFormatException e) {
                // fall through to the first company
            }
            java.util.List<Store.Company> list = server.store.companiesOf(a.id);
            for (Store.Company c : list) if (id != null && c.id == id) return c;
            if (id != null && server.store.companies.containsKey(id)) throw new ApiError("您不是该企业的成员");
            if (list.isEmpty()) throw new ApiError("您还没有加入任何企业");
            return list.get(0);
        }

        FilePart file() throws ApiError {
            FilePart f = files.get("file");
            if (f == null) throw new ApiError("请选择要上传的文件");
            return f;
        }
    }
}
