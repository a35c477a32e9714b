// Stand-in for the app's content server (the *.example hosts), which can't be had here.
// It serves a data folder laid out as <host>/<path>: files as they are, and the list endpoints
// computed from the folder's contents. The app reaches it through the JVM's proxy settings
// (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so no URL in the app changes.
// Run, after a build: mvn -q exec:java -Dexec.mainClass=contentserver.ContentServer -Dexec.args="stubs/content 8080"
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
    private final File root;
    private final HttpServer server;

    public ContentServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
        File file = new File(new File(root, host), uri.getPath());
        byte[] body;
        int status = 200;
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            body = null;
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else if (file.getName().equals("service.php")) {
            body = list(file.getParentFile());
        } else if (file.getName().equals("trendingfile.php")) {
            body = page(new File(file.getParentFile(), "trending.json"), form(exchange.getRequestBody()));
        } else {
            body = null;
        }
        if (body == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"name":[{"title":..}]}: the folder's category folders, or else its files. */
    static byte[] list(File dir) {
        File[] entries = dir.listFiles(f -> f.isDirectory() && !f.getName().equals("thumb"));
        if (entries == null) {
            return null;
        }
        if (entries.length == 0) {
            entries = dir.listFiles(f -> f.isFile() && !f.getName().endsWith(".php") && !f.getName().endsWith(".json"));
        }
        Arrays.sort(entries);
        JsonArray names = new JsonArray();
        for (File entry : entries) {
            JsonObject name = new JsonObject();
            name.addProperty("title", entry.getName());
            names.add(name);
        }
        JsonObject list = new JsonObject();
        list.add("name", names);
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** {"tpage":..,"cpage":..,"data":[..]}: page pn of limit items of the folder's trending.json. */
    static byte[] page(File items, Map<String, String> form) throws IOException {
        if (!items.isFile()) {
            return null;
        }
        JsonArray all = JsonParser.parseString(new String(Files.readAllBytes(items.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        int limit = Integer.parseInt(form.getOrDefault("limit", "8"));
        int pn = Integer.parseInt(form.getOrDefault("pn", "1"));
        JsonArray data = new JsonArray();
        for (int i = (pn - 1) * limit; i < Math.min(all.size(), pn * limit); i++) {
            data.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("tpage", (all.size() + limit - 1) / limit);
        page.addProperty("cpage", String.valueOf(pn));
        page.add("data", data);
        return page.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server on 127.0.0.1:" + server.getPort());
    }
}
