/*
 * Stand-in for the app's sync service, which can't be had: a small server on the JDK's own HTTP
 * server. It keeps the backup records of each package and workspace in records.tsv in its data
 * folder, computes the space they use against a fixed total, answers whether a file was backed up
 * before, and serves any other GET from its data folder (template.json and template zips).
 * Run: java stubs/servers/BackendServer.java <port> <data folder>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Every /api/ request is answered by the synchronized answer method from its form-encoded body, so
 * records are filtered by package and workspace and changed by one thread at a time. Each add or
 * delete rewrites records.tsv in full. Any other path that leaves the data folder or names no
 * regular file gets a 404.
 */
public class BackendServer {
    static final long TOTAL_SIZE = 100L * 1024 * 1024;
    static Path data;
    static Path recordsFile;
    /** id, package, workspace, filename, size, createTs */
    static final List<String[]> records = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        data = Path.of(args[1]).toAbsolutePath().normalize();
        Files.createDirectories(data);
        recordsFile = data.resolve("records.tsv");
        if (Files.exists(recordsFile)) {
            for (String line : Files.readAllLines(recordsFile)) {
                records.add(line.split("\t", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", answer(path, form).getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = data.resolve(path.substring(1)).normalize();
                if (file.startsWith(data) && Files.isRegularFile(file)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    static synchronized String answer(String path, Map<String, String> form) throws IOException {
        String pkg = form.getOrDefault("package_name", "");
        String workspace = form.getOrDefault("workspace", "");
        List<String[]> mine = new ArrayList<>();
        long used = 0;
        for (String[] record : records) {
            if (record[1].equals(pkg) && (record[2].equals(workspace) || path.contains("delete_user_oss_record"))) {
                mine.add(record);
                used += Long.parseLong(record[4]);
            }
        }
        String space = String.format("\"totalSize\":%d,\"usedSize\":%d", TOTAL_SIZE, used);
        if (path.endsWith("/query_user_oss_stat/")) {
            return "{\"statusCode\":200,\"desc\":\"\"," + space + "}";
        } else if (path.endsWith("/query_user_oss_record/")) {
            List<String> list = new ArrayList<>();
            for (String[] record : mine) {
                list.add(recordJson(record));
            }
            return "{\"statusCode\":200,\"desc\":\"\"," + space + ",\"recordList\":[" + String.join(",", list) + "]}";
        } else if (path.endsWith("/record_user_oss_used/")) {
            String filename = form.getOrDefault("filename", "");
            for (String[] record : mine) {
                if (record[3].equals(filename)) {
                    return "{\"statusCode\":200,\"desc\":\"\",\"exists\":true," + recordJson(record).substring(1);
                }
            }
            long size = Long.parseLong(form.getOrDefault("file_size", "0"));
            if (used + size > TOTAL_SIZE) {
                return "{\"statusCode\":500,\"desc\":\"空间不足\"}";
            }
            long id = 1;
            for (String[] record : records) {
                id = Math.max(id, Long.parseLong(record[0]) + 1);
            }
            String[] record = {String.valueOf(id), pkg, workspace, filename, String.valueOf(size), String.valueOf(System.currentTimeMillis())};
            records.add(record);
            save();
            return "{\"statusCode\":200,\"desc\":\"\",\"exists\":false," + recordJson(record).substring(1);
        } else if (path.endsWith("/delete_user_oss_record/")) {
            for (String[] record : mine) {
                if (record[0].equals(form.get("id"))) {
                    records.remove(record);
                    save();
                    return "{\"statusCode\":200,\"desc\":\"\"}";
                }
            }
            return "{\"statusCode\":404,\"desc\":\"备份记录不存在\"}";
        }
        return "{\"statusCode\":404,\"desc\":\"unknown path\"}";
    }

    static String recordJson(String[] record) {
        return String.format("{\"id\":%s,\"filename\":\"%s\",\"fileSize\":%s,\"createTs\":%s}", record[0], record[3], record[4], record[5]);
    }

    static void save() throws IOException {
        List<String> lines = new ArrayList<>();
        for (String[] record : records) {
            lines.add(String.join("\t", record));
        }
        Files.write(recordsFile, lines);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
