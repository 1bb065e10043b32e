/*
 * Replacement for the app's question server (Ques.ashx), which can't be had here. JDK only.
 * Run: java stubs/quizserver/QuesServer.java <port> <data file>
 * The data file holds one question a line: the nine Ques fields in the order of KEYS, split by tabs.
 * GET /ques/Ques.ashx?MId=N answers with the rows whose Id is greater than N; an MId that is missing
 * or not a number gets the error marker reply. Absolute-form request lines are accepted, so the app
 * reaches it through the JVM's http.proxyHost and http.proxyPort.
 */
package quizserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class QuesServer {
    /**
     * The key order of each reply object and the column order of the data file.
     */
    static final String[] KEYS = {"Id", "Question", "Category", "Option_1", "Option_2", "Option_3",
            "Option_4", "Option_Right", "MainCat"};

    private QuesServer() {
    }

    public static void main(String[] args) throws IOException {
        // args[0] is the port and args[1] the data file; a non-numeric port throws before anything
        // starts.
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Question server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        // The file is read only once, so edits take effect only after a restart.
        List<String> lines = Files.readAllLines(dataFile, StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Paths outside this context get HttpServer's own 404 reply.
        server.createContext("/ques/Ques.ashx", exchange -> {
            String reply;
            try {
                // A missing MId reaches parseLong as null and throws NumberFormatException, and so
                // does a data line whose Id is not a number, so both end in the marker reply.
                reply = rowsAfter(Long.parseLong(param(exchange.getRequestURI().getRawQuery(), "MId")), lines);
            } catch (NumberFormatException e) {
                reply = "[{\"Abc123ErrorXyz123\":\"MId must be a number\"}]";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // Status 200 with the exact body length, even for the marker reply.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Returns the raw value of the first matching name=value pair, without URL decoding; "MId="
     * alone gives an empty string, which parseLong rejects.
     */
    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /**
     * For example, MId 5 over lines with Ids 3, 6 and 9 gives the rows for 6 and 9, in file order.
     */
    private static String rowsAfter(long mId, List<String> lines) {
        StringBuilder json = new StringBuilder("[");
        for (String line : lines) {
            // Limit -1 keeps trailing empty fields, so a line that ends in an empty MainCat still
            // has nine.
            String[] fields = line.split("\t", -1);
            // Lines with any other field count, such as blank ones, are skipped.
            if (fields.length != KEYS.length || Long.parseLong(fields[0]) <= mId) {
                continue;
            }
            // A length above 1 means an object was already appended after the bracket, so a comma
            // is needed.
            json.append(json.length() > 1 ? ",{" : "{");
            for (int k = 0; k < KEYS.length; k++) {
                json.append(k > 0 ? ",\"" : "\"").append(KEYS[k]).append("\":");
                // The Id is copied as written and left unquoted; every other field becomes a JSON
                // string.
                json.append(k == 0 ? fields[0] : quote(fields[k]));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
