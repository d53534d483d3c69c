/*
 * Stand-in for the app's server (which also commands the cars): it cannot be had here, so this
 * small HTTP server answers the methods the app calls, from the JSON data files beside it. It is
 * started by the tests and by the launcher on the port of the app's base_url setting.
 */
package com.fendatix.daole.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public interface Handler {
        Object handle(JsonObject data) throws Exception;
    }

    public interface RawHandler {
        byte[] handle() throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, RawHandler> rawHandlers = new HashMap<>();
    private final int port;
    private HttpServer http;

    private StubServer(int port) {
        this.port = port;
    }

    /**
     * Starts a server on 127.0.0.1 with every module's methods; each module's data is read anew.
     */
    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer(port);
        MainModule.register(server);
        ChargerModule.register(server);
        OrdersModule.register(server);
        BookingModule.register(server);
        WalletModule.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return port;
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    public void onRaw(String path, RawHandler handler) {
        rawHandlers.put(path, handler);
    }

    public static Map<String, Object> ok(Object data) {
        return ok(data, "");
    }

    public static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("message", message);
        result.put("data", data);
        return result;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", false);
        result.put("message", message);
        return result;
    }

    /**
     * The list methods' page: page pageNo (default 0) of pageSize (default 10) items of all.
     */
    public static <T> List<T> page(Iterable<T> all, JsonObject data) {
        List<T> list = new ArrayList<>();
        all.forEach(list::add);
        int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : 10;
        int from = Math.min(list.size(), (data.has("pageNo") ? data.get("pageNo").getAsInt() : 0) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /**
     * The data file stubs/server/NAME.json.
     */
    public static JsonObject load(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server", name + ".json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (rawHandlers.containsKey(path)) {
                body = rawHandlers.get(path).handle();
                type = "application/octet-stream";
            } else {
                Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
                Handler handler = handlers.get(path.substring(1));
                Object answer;
                if (handler == null) {
                    status = 404;
                    answer = fail("no such method: " + path);
                } else {
                    String data = form.get("data");
                    answer = handler.handle(data == null || data.isEmpty() ? new JsonObject()
                            : JsonParser.parseString(data).getAsJsonObject());
                }
                body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = new Gson().toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
