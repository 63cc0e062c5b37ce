// Stand-in for the app's backend: serves stubs/www and registers users.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteServer {
    public static final List<String> users = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        Path www = Path.of("stubs/www").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = www.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(www) || !Files.isRegularFile(file)) send(exchange, 404, "not found".getBytes());
            else send(exchange, 200, Files.readAllBytes(file));
        });
        server.createContext("/register", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && !kv[1].isEmpty()) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            if (!"POST".equals(exchange.getRequestMethod()) || !form.containsKey("name") || !form.containsKey("email")) {
                send(exchange, 400, "name and email are required".getBytes());
                return;
            }
            String user = form.get("name") + " <" + form.get("email") + ">";
            users.add(user);
            System.out.println("registered " + user);
            send(exchange, 201, user.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("serving stubs/www on port " + args[0]);
    }
}
