// Stands in for the app's push server, http://push-server.example/ (index2.php and the files its
// messages link, such as notification icons): a small HTTP server on 127.0.0.1 that the JVM reaches
// as its HTTP proxy. start() points the JVM at it (http.proxyHost/http.proxyPort), stop() undoes that.
package com.belrelia.sabsesmart.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServerStandIn
{
    /** Registration ids the server accepted, in order. */
    public final List<String> acceptedIds = new CopyOnWriteArrayList<>();
    /** When set, every registration is answered with code 0. */
    public volatile boolean refuseRegistrations;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;

    public void start() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.clearProperty("http.nonProxyHosts");
    }

    public void stop()
    {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    /** Serves bytes under a path, e.g. serveFile("/icon.png", png). */
    public void serveFile(String path, byte[] bytes)
    {
        files.put(path, bytes);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        // Through a proxy the request line holds the absolute URI; its path is what counts
        String path = exchange.getRequestURI().getPath();
        byte[] answer = files.get(path);
        int status = 200;

        if ("/index2.php".equals(path))
        {
            answer = register(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        else if (answer == null)
        {
            status = 404;
            answer = "not found".getBytes(StandardCharsets.UTF_8);
        }

        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);

        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(answer);
        }
    }

    private String register(String rawQuery)
    {
        Map<String, String> raw = new HashMap<>();

        for (String pair : (rawQuery == null ? "" : rawQuery).split("&"))
        {
            int eq = pair.indexOf('=');

            if (eq > 0)
            {
                raw.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }

        String id = URLDecoder.decode(raw.getOrDefault("receiveID", ""), StandardCharsets.UTF_8);

        if (id.isEmpty() || !expectedAct(id).equals(raw.get("act")) || refuseRegistrations)
        {
            return "{\"code\":\"0\"}";
        }

        acceptedIds.add(id);
        return "{\"code\":\"1\"}";
    }

    // The check's rule: key = sum of the id's characters mod 100; the letters of "logging" moved
    // up by key at even places and down at odd ones; sent URL-encoded (UTF-8) without any "%C2"
    private static String expectedAct(String id)
    {
        int key = id.chars().sum() % 100;
        String word = "logging";
        StringBuilder act = new StringBuilder();

        for (int i = 0; i < word.length(); i++)
        {
            act.append((char) (i % 2 == 0 ? word.charAt(i) + key : word.charAt(i) - key));
        }

        return URLEncoder.encode(act.toString(), StandardCharsets.UTF_8).replace("%C2", "");
    }
}
