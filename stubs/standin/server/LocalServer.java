/*
 * Base of the stand-in servers that runs and tests start in-process: an HTTP server on
 * 127.0.0.1 at a free port. handle answers the text of a request (HTML when it starts with '<',
 * else JSON), null for 404; an exception answers 500.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public abstract class LocalServer {
    private HttpServer mServer;

    /**
     * Starts the server and answers its address, http://127.0.0.1:port.
     */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::answer);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    protected abstract String handle(String path, String body) throws Exception;

    private void answer(HttpExchange exchange) throws IOException {
        int code = 200;
        String text;
        try {
            text = handle(exchange.getRequestURI().getPath(), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (text == null) {
                code = 404;
                text = "not found";
            }
        } catch (Exception e) {
            code = 500;
            text = String.valueOf(e.getMessage());
        }
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
