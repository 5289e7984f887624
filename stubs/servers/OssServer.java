/*
 * Stand-in for the OSS object store, which can't be had: a small server on the JDK's own HTTP
 * server answering what the OSS Android SDK sends with path-style addresses (/bucket/key): PUT
 * stores an object, GET returns it, HEAD tells whether it exists, DELETE removes it. Objects are
 * files under the data folder. Signatures are not checked.
 * Run: java stubs/servers/OssServer.java <port> <data folder>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Each request maps its URI path to a file under the data folder; a PUT body lands in a temporary
 * file there first and is then moved onto the object's path.
 */
public class OssServer {
    static Path data;

    public static void main(String[] args) throws IOException {
        data = Path.of(args[1]).toAbsolutePath().normalize();
        Files.createDirectories(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", OssServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            if (!file.startsWith(data) || file.equals(data)) {
                error(exchange, 400, "InvalidArgument", "The key is not valid.", method);
            } else if (method.equals("PUT")) {
                // Any bucket name is accepted and its folder is made on the first PUT, where the
                // real OSS answers NoSuchBucket for a bucket that does not exist.
                Files.createDirectories(file.getParent());
                Path tmp = Files.createTempFile(data, "put", ".tmp");
                try (InputStream in = exchange.getRequestBody()) {
                    Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
                }
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
                exchange.getResponseHeaders().set("ETag", etag(file));
                exchange.sendResponseHeaders(200, -1);
            } else if (method.equals("DELETE")) {
                Files.deleteIfExists(file);
                exchange.sendResponseHeaders(204, -1);
            } else if (!Files.isRegularFile(file)) {
                error(exchange, 404, "NoSuchKey", "The specified key does not exist.", method);
            } else {
                exchange.getResponseHeaders().set("ETag", etag(file));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                        ZonedDateTime.ofInstant(Files.getLastModifiedTime(file).toInstant(), ZoneOffset.UTC)));
                if (method.equals("HEAD")) {
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(Files.size(file)));
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    // Range and conditional headers are ignored, so every GET gets the whole
                    // object with 200, where the real OSS can answer 206 or 304.
                    exchange.sendResponseHeaders(200, Files.size(file));
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file, out);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(exchange, 500, "InternalError", String.valueOf(e.getMessage()), "GET");
        } finally {
            exchange.close();
        }
    }

    static String etag(Path file) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file));
        return "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"";
    }

    /** An OSS error answer; HEAD answers carry no body. */
    static void error(HttpExchange exchange, int code, String errorCode, String message, String method) throws IOException {
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + errorCode + "</Code><Message>"
                + message + "</Message><RequestId>" + exchange.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        if (method.equals("HEAD")) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
