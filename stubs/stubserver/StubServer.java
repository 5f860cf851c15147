/*
 * A working replacement of the app's server. The real server can't be had, so this
 * small HTTP server serves every endpoint that the app's Retrofit services (api/service/*.java) call,
 * doing the real work on the seed data in stubs/stubserver/seed.json (see Store). It listens on
 * 127.0.0.1 only. Tests start it in-process on a free port; the README starts it as its own process:
 *   java -cp <class path> stubserver.StubServer [port]     (default port 8580)
 * This file is the HTTP side: it parses query strings, urlencoded forms and multipart bodies, and
 * writes the replies in the envelope the app reads ({code, msg, data, total_size}; success code 0).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds an HttpServer to the loopback address, loads the seed JSON into a Store whose base URL
 * carries the actually bound port, and sends every path through the single context "/" to handle.
 * handle merges query-string and body parameters, hands the lowercased raw path to Store.call,
 * then writes either the reply's raw bytes or a JSON envelope built from its code, msg, data and
 * total. The static sCurrent holds at most one running server, and start replaces it, so getPort
 * and captchaFor only work between start and stop.
 */
public class StubServer {

    /**
     * A relative path, so it is looked up from the working directory; readSeed falls back to the
     * classpath when it is absent.
     */
    private static final String SEED_FILE = "stubs/stubserver/seed.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StubServer sCurrent;
    /**
     * Only main sets this, so servers started in-process by tests print nothing per request.
     */
    private static boolean sLogRequests;

    private final HttpServer mHttp;
    private final ExecutorService mExecutor;
    private final Store mStore;

    private StubServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mStore = new Store(readSeed(), "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/");
        // Daemon threads keep handler threads from holding the JVM open after a test; the cached
        // pool adds a thread for each concurrent request.
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        mHttp.setExecutor(mExecutor);
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /** Starts a server with fresh seed data (port 0 = a free port), stopping any running one. */
    public static synchronized StubServer start(int port) {
        // Stopping first frees the previous socket, and a new Store is built from the seed each
        // time, so changes made through one server never reach the next.
        stop();
        try {
            sCurrent = new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return sCurrent;
    }

    public static synchronized int getPort() {
        return sCurrent.mHttp.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sCurrent != null) {
            // A delay of 0 closes at once without waiting for exchanges in progress, and
            // shutdownNow interrupts their handler threads.
            sCurrent.mHttp.stop(0);
            sCurrent.mExecutor.shutdownNow();
            sCurrent = null;
        }
    }

    /** The last captcha the running server "sent" by SMS to this mobile for this type, or null. */
    public static synchronized String captchaFor(String mobile, String type) {
        return sCurrent.mStore.captchaFor(mobile, type);
    }

    public static void main(String[] args) {
        sLogRequests = true;
        // An optional first argument is the port; a non-numeric one throws NumberFormatException
        // before anything starts.
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8580);
        System.out.println("[stubserver] listening on http://127.0.0.1:" + server.mHttp.getAddress().getPort());
    }

    private static String readSeed() throws IOException {
        File file = new File(SEED_FILE);
        // The file on disk wins, so edits to seed.json take effect without a rebuild; otherwise
        // seed.json is read from the package next to this class.
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed data not found: " + file.getAbsolutePath());
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The path stays percent-encoded and is lowercased only for routing, so /API/X and
            // /api/x reach the same endpoint.
            String path = exchange.getRequestURI().getRawPath();
            // Query parameters go in first, so a body parameter with the same key overwrites its
            // query value.
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Store.Upload> files = new HashMap<>();
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
            // The body is read in full even when its type is neither form nor multipart, in which
            // case it is ignored.
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType, params, files);
            }
            if (sLogRequests) {
                System.out.println("[stubserver] " + exchange.getRequestMethod() + " " + path + " " + params.keySet());
            }
            Store.Reply reply = mStore.call(path.toLowerCase(Locale.ROOT), new Store.Req(params, files));
            // A reply with bytes is sent as is with its own content type and status; otherwise the
            // envelope is built.
            if (reply.bytes != null) {
                send(exchange, reply.status, reply.contentType, reply.bytes);
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", reply.code);
                envelope.addProperty("msg", reply.msg);
                // A null data or total leaves the key out of the envelope instead of writing a
                // JSON null.
                if (reply.data != null) {
                    envelope.add("data", reply.data);
                }
                if (reply.total != null) {
                    envelope.addProperty("total_size", reply.total);
                }
                send(exchange, reply.status, "application/json; charset=UTF-8",
                        GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // Only runtime failures become a 500 whose body is the exception text; an IOException
            // escapes to the HttpServer.
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A length of -1 tells HttpExchange there is no body, so an empty reply is sent without
        // content.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            // A pair with no '=' becomes a key with an empty value, so "a&b=1" gives a="" and
            // b="1"; URLDecoder also turns '+' into a space.
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Retrofit 1 sends each @Part as its own part: TypedString as text/plain, a String through the Gson
     * converter as a JSON string (quoted), a TypedFile with a filename.
     */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
            Map<String, Store.Upload> files) {
        // The boundary runs from after "boundary=" to the next ';' with quotes removed, so a
        // content type of multipart/form-data; boundary="xyz"; a=b gives xyz.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // Two dashes straight after the delimiter mark the closing delimiter, which ends the
            // parse.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            // Without a header end or a following delimiter the part is incomplete and it and the
            // rest of the body are dropped.
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            // next - 2 strips the CRLF that precedes the delimiter; the max keeps an empty part
            // from yielding a negative range.
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            String partType = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    // 13 is the length of "content-type:"; if several such lines appear, the last
                    // one wins.
                    partType = line.substring(13).trim();
                }
            }
            // A part with a filename becomes an upload, one with only a name becomes a parameter,
            // and one without a name is skipped.
            if (name != null && filename != null) {
                files.put(name, new Store.Upload(filename, partType, data));
            } else if (name != null) {
                String value = new String(data, StandardCharsets.UTF_8);
                // A JSON-typed part holding a quoted string is unwrapped, so "\"abc\"" becomes
                // abc.
                if (partType.contains("json") && value.startsWith("\"")) {
                    value = new JsonParser().parse(value).getAsString();
                }
                params.put(name, value);
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        // The leading "; " keeps a search for name from matching inside filename, and only quoted
        // values are found.
        String marker = "; " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        // Without a closing quote indexOf returns -1 and substring throws, which handle turns into
        // a 500.
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
