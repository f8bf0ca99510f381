package com.welranor.mmsd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server, which can't be had here: it answers the launch screen's
 * requests on localhost:8080 from stubs/server/data.json, issues a token per request of user/token
 * (one user per device uuid), refuses unknown tokens with 5003 and banned devices with 5005, and
 * serves open.png. Every exchange is printed and its path kept in {@link #requests}.
 */
public class ApiServer {
    private static final Path DIR = Path.of("stubs/server");
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final Map<String, String> tokenUuids = new HashMap<>();
    private static final Map<String, String> userIds = new HashMap<>();
    private static JsonObject data;
    private static HttpServer server;
    private static int impressions;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        byte[] body;
        if (path.equals("open.png")) {
            System.out.println("API " + path);
            body = Files.readAllBytes(DIR.resolve(path));
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String answer = answer(path, form, exchange.getRequestHeaders().getFirst("token")).toString();
            System.out.println("API " + path + " -> " + answer);
            body = answer.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String path, Map<String, String> form, String token) {
        String uuid = path.equals("user/token") ? form.get("uuid") : tokenUuids.get(token);
        if (uuid == null) return reply(5003, "token invalid", null);
        if (data.getAsJsonArray("banned").contains(new JsonPrimitive(uuid))) return reply(5005, "device banned", null);
        switch (path) {
            case "user/token":
                String newToken = UUID.randomUUID().toString();
                tokenUuids.put(newToken, uuid);
                userIds.putIfAbsent(uuid, String.valueOf(userIds.size() + 1));
                return reply(200, "ok", new JsonPrimitive(newToken));
            case "comic/selected":
                return reply(200, "ok", data.get("home"));
            case "ads/config":
                return reply(200, "ok", data.get("config"));
            case "system/info":
                return reply(200, "ok", data.get("system"));
            case "user/info":
                JsonObject user = new JsonObject();
                user.addProperty("id", userIds.get(uuid));
                return reply(200, "ok", user);
            case "ads/grouping":
                JsonObject grouping = new JsonObject();
                grouping.add("grouping", data.getAsJsonObject("grouping").get(form.get("adType")));
                return reply(200, "ok", grouping);
            case "user/risk":
                String deviceToken = form.get("deviceToken");
                return reply(200, "ok", new JsonPrimitive(String.valueOf(deviceToken != null && !deviceToken.isEmpty())));
            case "ads/info":
                return reply(200, "ok", new JsonPrimitive(++impressions));
            default:
                return reply(404, "no such path", null);
        }
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}
