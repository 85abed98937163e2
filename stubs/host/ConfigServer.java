/*
 * Stand-in for the app's remote-config service, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the two requests of adutills.ApiService. GET com.teltarix.icontacts.json
 * answers the config file (stubs/config.json, or another file of the class path); POST
 * com.teltarix.icontacts (the push-token upload) answers {"Success":"1"}. The app reaches it through
 * the config base URL of its string resources, which points at this machine.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ConfigServer {
    public static final int PORT = 8089;

    private final HttpServer server;
    private final byte[] config;
    public volatile int requests;

    private ConfigServer(String configResource) throws IOException {
        try (InputStream in = ConfigServer.class.getClassLoader().getResourceAsStream(configResource)) {
            if (in == null) {
                throw new IOException("no config file " + configResource + " on the class path");
            }
            config = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/com.teltarix.icontacts.json", exchange -> answer(exchange, "GET", config));
        server.createContext("/com.teltarix.icontacts",
                exchange -> answer(exchange, "POST", "{\"Success\":\"1\"}".getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts the server with the given config file of the class path (e.g. "config.json"). */
    public static ConfigServer start(String configResource) throws IOException {
        ConfigServer s = new ConfigServer(configResource);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String method, byte[] body) throws IOException {
        requests++;
        exchange.getRequestBody().readAllBytes();
        boolean exact = exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath());
        if (!exact || !method.equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
