// Plain stand-in for the app's ad service, which can't be had: a small HTTP server on 127.0.0.1
// for the Robolectric tests and local runs.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's form POSTs by the last segment of the request path: display_ads (the JSON file
 * given at start), download_app, check_version_code and referal_downloads. The last one arrives as
 * a proxy request (absolute URI) when the run points http.proxyHost/http.proxyPort here. Every POST
 * on a known endpoint is recorded with its decoded form fields.
 */
public class AdServiceStub {
    private final HttpServer server;
    private final Path adsJson;
    private final int latestVersionCode;
    /** Endpoint name -> form fields of each POST, in arrival order; guarded by itself. */
    private final Map<String, List<Map<String, String>>> posts = new HashMap<>();

    private AdServiceStub(Path adsJson, int latestVersionCode) throws IOException {
        this.adsJson = adsJson;
        this.latestVersionCode = latestVersionCode;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port that serves adsJson for display_ads. */
    public static AdServiceStub start(Path adsJson, int latestVersionCode) {
        try {
            return new AdServiceStub(adsJson, latestVersionCode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app appends endpoint names to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The decoded form fields of every POST received on this endpoint, in order. */
    public List<Map<String, String>> posts(String endpoint) {
        synchronized (posts) {
            return new ArrayList<>(posts.getOrDefault(endpoint, List.of()));
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = decodeForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] reply;
        switch (endpoint) {
            case "display_ads":
                reply = Files.readAllBytes(adsJson);
                break;
            case "check_version_code":
                boolean older = Integer.parseInt(form.get("version_code")) < latestVersionCode;
                reply = ("{\"flag\": " + older + "}").getBytes(StandardCharsets.UTF_8);
                break;
            case "download_app":
            case "referal_downloads":
                reply = "{\"status\":true}".getBytes(StandardCharsets.UTF_8);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        synchronized (posts) {
            posts.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(form);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Decodes an x-www-form-urlencoded body; empty pieces (Volley's trailing '&') are skipped. */
    private static Map<String, String> decodeForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
