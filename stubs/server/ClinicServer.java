/*
 * Stand-in for the clinic's backend, which cannot be had here: a small HTTP server on loopback that
 * answers the app's calls under /api (service.ServiceAPI and com.ZenleTo.classes.callSoap), keeps
 * what the app sends in memory, computes what the app reads back from it, and hands out stored
 * files under /files/. Reference data (users, doctors, sicknesses, services, ...) comes from
 * seed.json beside this file. Start: java server.ClinicServer <port> (0 takes any free port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ClinicServer {
    /** One answer to a call. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A reply sent as it is, not as JSON. */
    public static class Raw {
        final byte[] body;
        final String type;

        public Raw(String text) {
            this(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** A call: its path parameters (in order), query, body and uploaded file. */
    public static class Request {
        public final String method;
        public final List<String> params = new ArrayList<>();
        public final Map<String, String> query = new HashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";

        Request(String method) {
            this.method = method;
        }

        public String param(int i) {
            return params.get(i);
        }

        public int intParam(int i) {
            return Integer.parseInt(params.get(i));
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            return JsonParser.parseString(text()).getAsJsonObject();
        }

        /** The bytes of the first multipart part (Retrofit's @Part("file")), or the whole body. */
        public byte[] file() {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return body;
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            int start = latin.indexOf("\r\n\r\n", latin.indexOf(boundary)) + 4;
            int end = latin.indexOf("\r\n" + boundary, start);
            return latin.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<String[]> routes = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    public final JsonObject seed;

    public ClinicServer(int port) throws IOException {
        try (InputStream in = ClinicServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // The parts of the backend, each adding its own routes.
        part(PatientApi.class);
        part(NoteApi.class);
        part(ChartApi.class);
        part(PeriodontalApi.class);
        part(AccountApi.class);
        part(SmsApi.class);
        part(VisitApi.class);
        part(PhotoApi.class);
    }

    public static ClinicServer start(int port) throws IOException {
        ClinicServer s = new ClinicServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ClinicServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in clinic server on " + s.address());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's ServerAddress setting is to hold: host and port. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /** A new id for a stored record. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Each part of the server is made once and found by its class. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> type) {
        return (T) parts.computeIfAbsent(type, t -> {
            try {
                return t.getConstructor(ClinicServer.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Adds a route such as "GET /api/patients/GetAll/{n}"; literal segments match without regard
     * to case, each {x} is handed on as a path parameter.
     */
    public void route(String route, Handler handler) {
        routes.add(route.split(" ", 2));
        handlers.add(handler);
    }

    /** Keeps a file and gives the URL at which it is handed out. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return "http://" + address() + "/files/" + name;
    }

    public byte[] getFile(String name) {
        return files.get(name);
    }

    public void removeFile(String name) {
        files.remove(name);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        try {
            reply = dispatch(ex);
            if (reply == null) {
                status = 404;
                reply = new Raw("Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = new Raw(String.valueOf(e));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(GSON.toJson(reply instanceof JsonElement ? reply : GSON.toJsonTree(reply))
                .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String[] segs = path.split("/");
        if (segs.length == 3 && segs[1].equals("files") && "GET".equals(ex.getRequestMethod())) {
            byte[] data = files.get(URLDecoder.decode(segs[2], "UTF-8"));
            return data == null ? null : new Raw(data, "application/octet-stream");
        }
        for (int i = 0; i < routes.size(); i++) {
            String[] route = routes.get(i);
            if (!route[0].equals(ex.getRequestMethod())) continue;
            String[] want = route[1].split("/");
            if (want.length != segs.length) continue;
            Request r = new Request(route[0]);
            boolean match = true;
            for (int k = 0; k < want.length && match; k++) {
                if (want[k].startsWith("{")) r.params.add(URLDecoder.decode(segs[k], "UTF-8"));
                else match = want[k].equalsIgnoreCase(segs[k]);
            }
            if (!match) continue;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) r.query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            r.contentType = type == null ? "" : type;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            r.body = buf.toByteArray();
            synchronized (this) {
                return handlers.get(i).handle(r);
            }
        }
        return null;
    }
}
