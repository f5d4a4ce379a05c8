// Stand-in for the maker's ads server (not reachable here): serves POST
// /localadservice/getalladsnew.php on 127.0.0.1 from apps.tsv, the list of the maker's apps.
// Run from the project folder: java stubs/ads-server/AdsServer.java <port> [apps file]
// Answers {"success":1,"data":[...]} with every app but the asking "packagename", or
// {"success":0} when no packagename is posted. An app_icon starting with "/" is served by this
// server and sent as an absolute URL; GET /localadservice/icon.png serves the placeholder icon.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class AdsServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get("stubs", "ads-server");
        Path apps = args.length > 1 ? Paths.get(args[1]) : dir.resolve("apps.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/localadservice/getalladsnew.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String asking = formValue(body, "packagename");
            String host = exchange.getRequestHeaders().getFirst("Host");
            send(exchange, "application/json", (asking == null ? "{\"success\":0}"
                    : answer(Files.readAllLines(apps, StandardCharsets.UTF_8), asking, "http://" + host))
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/localadservice/icon.png", exchange ->
                send(exchange, "image/png", Files.readAllBytes(dir.resolve("icon.png"))));
        server.start();
        System.out.println("ads server on http://127.0.0.1:" + port + "/localadservice/getalladsnew.php");
    }

    static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * The first line of the apps file names the fields; each further line is one app, tab-separated.
     */
    static String answer(List<String> lines, String asking, String base) {
        String[] fields = lines.get(0).split("\t");
        StringBuilder data = new StringBuilder();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            StringBuilder app = new StringBuilder();
            boolean asker = false;
            for (int i = 0; i < fields.length; i++) {
                String value = i < values.length ? values[i] : "";
                asker |= fields[i].equals("package_name") && value.equals(asking);
                if (fields[i].equals("app_icon") && value.startsWith("/")) {
                    value = base + value;
                }
                app.append(app.length() == 0 ? "{" : ",").append(quote(fields[i])).append(':').append(quote(value));
            }
            if (!asker) {
                data.append(data.length() == 0 ? "" : ",").append(app).append('}');
            }
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
