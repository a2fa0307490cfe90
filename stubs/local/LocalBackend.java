// Stand-in for the app's own backend server (not available): a small HTTP server on a free
// loopback port, built on the JDK's com.sun.net.httpserver. It holds no data of its own and has no
// per-endpoint answers. Every path answers the app's envelope {state, message, results, data}
// with state "success"; the payload (in both results and data) is what is stored for that path:
// records loaded by a test (put, or a JSON file {"path": payload, ...} given to start), else what
// the app last posted or put there. Nothing stored gives an empty payload (null); refuse(path,
// state, message) makes a path answer another state instead (an HTTP status when it is a number,
// with the body {code, message, hideMsg}). POST and PUT
// store their JSON body, or their form fields and query parameters as one JSON object; DELETE
// removes what the app stored. A multipart upload stores each file and answers results/data
// {"path": [url, ...]} with URLs on this server that serve the files back. A lookup tries
// "path?query" first, then "path". ApiHosts.UrlBuilder.setHost(LocalBackend.start()) points
// the app at it.
package local;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalBackend {

    private static final String FILES = "files/";

    private static HttpServer server;
    private static String baseUrl;

    /** Records loaded by tests or a file; they win over what the app stored. */
    private static final Map<String, JsonElement> records = new LinkedHashMap<>();
    /** What the app posted or put, per path (and per path?query). */
    private static final Map<String, JsonElement> stored = new LinkedHashMap<>();
    /** Uploaded files by their path on this server. */
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Paths that answer another state than success: path -> {state, message}. */
    private static final Map<String, String[]> refusals = new LinkedHashMap<>();
    /** Every request received, as "METHOD path" or "METHOD path?query". */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static int fileCount;

    private LocalBackend() {
    }

    /**
     * Starts the server once (later calls return the same URL) and returns its base URL,
     * "http://127.0.0.1:port/".
     */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext("/", LocalBackend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("local backend cannot start", e);
        }
    }

    /**
     * Starts the server and loads the records of a JSON file {"path": payload, ...}.
     */
    public static synchronized String start(String recordsFile) {
        String url = start();
        if (recordsFile != null) load(recordsFile);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    /** Base URL while running, else null. */
    public static synchronized String url() {
        return baseUrl;
    }

    /** Loads the records of a JSON file {"path": payload, ...}. */
    public static void load(String recordsFile) {
        try (Reader reader = Files.newBufferedReader(Paths.get(recordsFile), StandardCharsets.UTF_8)) {
            JsonObject all = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                synchronized (LocalBackend.class) {
                    records.put(key(e.getKey()), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + recordsFile, e);
        }
    }

    /** Stores a record: reads of path (or of "path?query" given so) answer this JSON payload. */
    public static synchronized void put(String path, String jsonPayload) {
        records.put(key(path), jsonPayload == null ? JsonNull.INSTANCE : new JsonParser().parse(jsonPayload));
    }

    /** Reads and writes of path answer this state and message ("failed", "authFailed", ... or an HTTP status). */
    public static synchronized void refuse(String path, String state, String message) {
        refusals.put(key(path), new String[]{state, message});
    }

    /** What the app last posted or put under path, as JSON, or null. */
    public static synchronized String received(String path) {
        JsonElement e = stored.get(key(path));
        return e == null ? null : e.toString();
    }

    /** The requests received so far, oldest first, as "METHOD path[?query]". */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Forgets records, stored bodies, files and the request log. */
    public static synchronized void clear() {
        records.clear();
        refusals.clear();
        stored.clear();
        files.clear();
        requests.clear();
        fileCount = 0;
    }

    private static String key(String path) {
        String k = path.trim();
        while (k.startsWith("/")) k = k.substring(1);
        int q = k.indexOf('?');
        String p = q < 0 ? k : k.substring(0, q);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return q < 0 ? p : p + k.substring(q);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = key(exchange.getRequestURI().getRawPath());
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            byte[] body = readAll(exchange.getRequestBody());

            if (method.equals("GET") && path.startsWith(FILES)) {
                serveFile(exchange, path);
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement payload;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                payload = storeUploads(contentType, body);
                store(path, query, multipartFields(contentType, body, query));
            } else if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
                store(path, query, bodyJson(contentType, body, query));
                payload = lookup(records, path, query);
            } else if (method.equals("DELETE")) {
                payload = lookup(records, path, query);
                synchronized (LocalBackend.class) {
                    stored.remove(path);
                    if (query != null) stored.remove(path + "?" + query);
                }
            } else {
                payload = lookup(records, path, query);
                if (payload == null) payload = lookup(stored, path, query);
            }
            String[] refusal;
            synchronized (LocalBackend.class) {
                refusal = refusals.get(path);
            }
            JsonObject envelope = new JsonObject();
            if (refusal != null && refusal[0].matches("\\d+")) {
                envelope.addProperty("code", refusal[0]);
                envelope.addProperty("message", refusal[1]);
                envelope.addProperty("hideMsg", false);
                send(exchange, Integer.parseInt(refusal[0]), "application/json; charset=utf-8",
                        envelope.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            envelope.addProperty("state", refusal == null ? "success" : refusal[0]);
            envelope.addProperty("message", refusal == null ? "" : refusal[1]);
            envelope.add("results", payload == null ? JsonNull.INSTANCE : payload);
            envelope.add("data", payload == null ? JsonNull.INSTANCE : payload);
            send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().newBuilder().serializeNulls().create().toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static synchronized JsonElement lookup(Map<String, JsonElement> map, String path, String query) {
        if (query != null) {
            JsonElement exact = map.get(path + "?" + decode(query));
            if (exact == null) exact = map.get(path + "?" + query);
            if (exact != null) return exact;
        }
        return map.get(path);
    }

    private static synchronized void store(String path, String query, JsonElement value) {
        stored.put(path, value);
        if (query != null) stored.put(path + "?" + decode(query), value);
    }

    private static JsonElement bodyJson(String contentType, byte[] body, String query) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        boolean form = contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded");
        if (!form && !text.isEmpty()) {
            try {
                return new JsonParser().parse(text);
            } catch (RuntimeException notJson) {
                return new JsonPrimitive(text);
            }
        }
        JsonObject fields = new JsonObject();
        if (query != null) addFields(fields, query);
        if (form) addFields(fields, text);
        return fields;
    }

    private static void addFields(JsonObject into, String encoded) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            JsonPrimitive value = new JsonPrimitive(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            JsonElement old = into.get(name);
            if (old == null) {
                into.add(name, value);
            } else if (old.isJsonArray()) {
                old.getAsJsonArray().add(value);
            } else {
                JsonArray values = new JsonArray();
                values.add(old);
                values.add(value);
                into.add(name, values);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One multipart part: its headers' name and filename, and its bytes. */
    private static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    private static List<Part> parts(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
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
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headerEnd + 4;
            part.data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                String v = p.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Keeps every file part and returns {"path": [url, ...]}. */
    private static JsonElement storeUploads(String contentType, byte[] body) {
        JsonArray urls = new JsonArray();
        for (Part part : parts(contentType, body)) {
            if (part.filename == null) continue;
            String name;
            synchronized (LocalBackend.class) {
                name = FILES + (++fileCount) + "/" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, part.data);
            }
            urls.add(baseUrl + name);
        }
        JsonObject result = new JsonObject();
        result.add("path", urls);
        return result;
    }

    /** The text fields of a multipart body (and query parameters) as one JSON object. */
    private static JsonElement multipartFields(String contentType, byte[] body, String query) {
        JsonObject fields = new JsonObject();
        if (query != null) addFields(fields, query);
        for (Part part : parts(contentType, body)) {
            if (part.filename == null && part.name != null) {
                fields.addProperty(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] data;
        synchronized (LocalBackend.class) {
            data = files.get(path);
        }
        if (data == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        send(exchange, 200, type == null ? "application/octet-stream" : type, data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    /**
     * Runs the server alone: java local.LocalBackend [records.json]. Prints the base URL and
     * serves until the process ends.
     */
    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? args[0] : null);
        System.out.println(url);
        Thread.currentThread().join();
    }
}
