/*
 * Stand-in for the suggestion service that SuggestionRequest asks (it can't be had here): a small
 * HTTP server on 127.0.0.1 answering /complete/search?output=toolbar&q=... with toolbar XML. The
 * suggestions are the query itself, then the entries of terms.txt (beside this file) that start
 * with the query, case-insensitive.
 *
 * Run: java stubs/suggest/SuggestServer.java [port] [terms file], then point the app at it with
 * -Dsuggest.url=http://127.0.0.1:<port>
 */
package suggest;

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
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class SuggestServer {

    private final HttpServer server;
    private final List<String> terms;
    private final AtomicInteger requests = new AtomicInteger();

    /** Port 0 takes a free port. */
    public SuggestServer(int port, Path termFile) throws IOException {
        terms = Files.readAllLines(termFile, StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/complete/search", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many suggestion requests have reached the server. */
    public int getRequestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("q=")) {
                query = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        byte[] body = toolbarXml(query).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String toolbarXml(String query) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        appendSuggestion(xml, query);
        String prefix = query.toLowerCase(Locale.ROOT);
        for (String term : terms) {
            if (!term.equalsIgnoreCase(query) && term.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                appendSuggestion(xml, term);
            }
        }
        return xml.append("</toplevel>").toString();
    }

    private static void appendSuggestion(StringBuilder xml, String data) {
        String escaped = data.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        xml.append("<CompleteSuggestion><suggestion data=\"").append(escaped).append("\"/></CompleteSuggestion>");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path termFile = Paths.get(args.length > 1 ? args[1] : "stubs/suggest/terms.txt");
        SuggestServer server = new SuggestServer(port, termFile);
        server.start();
        System.out.println("Suggestion server on http://127.0.0.1:" + server.getPort());
    }
}
