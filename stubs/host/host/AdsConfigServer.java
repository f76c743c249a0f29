// Stand-in for the remote ad-config server (not rebuilt): a JDK HttpServer on 127.0.0.1 that answers
// POST /add_disp.php (form field package_name) with the AdsModel JSON of ads_config.json beside this
// file, package_name set to the posted value. The start and the tests point "ads.base.url" at baseUrl().
package host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdsConfigServer {
    private final HttpServer server;
    private final Map<String, Object> overrides = new LinkedHashMap<>();

    public AdsConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/add_disp.php", exchange -> {
            int code = 405;
            byte[] body = new byte[0];
            if ("POST".equals(exchange.getRequestMethod())) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = answer(form).getBytes(StandardCharsets.UTF_8);
                code = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Makes later answers carry this value under key in "data" (e.g. "app_version", 2). */
    public synchronized AdsConfigServer set(String key, Object value) {
        overrides.put(key, value);
        return this;
    }

    synchronized String answer(String form) throws IOException {
        JsonObject config;
        try (InputStreamReader in = new InputStreamReader(
                AdsConfigServer.class.getResourceAsStream("ads_config.json"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonObject data = config.getAsJsonObject("data");
        Gson gson = new Gson();
        overrides.forEach((key, value) -> data.add(key, gson.toJsonTree(value)));
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("package_name")) {
                data.addProperty("package_name", URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return config.toString();
    }

    public AdsConfigServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
