// Stand-in for the app's backend, not the real one. The real backend cannot be had, so this small
// server answers the app's API paths from an in-memory store seeded by stubs/server/seed.json, so
// that the tests and the start example can run the app's screens (see shared server-design.md).
package com.zenbero.hsnew.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * HTTP on 127.0.0.1 at a free port. Each path has one Handler (see Endpoints); paths match
 * without regard to case, without a ".html" suffix and without trailing spaces, e.g.
 * "/Api/Login/checklogin.html" = "/api/login/checklogin". A GET of a stored file's path returns
 * the file. Unknown paths answer HTTP 404, so the app's Observer gets onError.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Store store;
    private final Rsa rsa = new Rsa();
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        Endpoints.registerAll(this);
    }

    /** Starts on a free port with the seed of Store.seedPath(). */
    public static StubServer start() {
        return start(Store.seedPath(), 0);
    }

    public static StubServer start(Path seed, int port) {
        try {
            StubServer server = new StubServer(Store.seeded(seed), port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** e.g. http://127.0.0.1:41234 : the value of hsnew.server. */
    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Base64 X.509 public key: the value of hsnew.server.rsa. */
    public String publicKeyBase64() {
        return rsa.publicKeyBase64();
    }

    public Store store() {
        return store;
    }

    Rsa rsa() {
        return rsa;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the handler of a path, e.g. on("/Api/login/sy_gg", ...). */
    public StubServer on(String path, Handler handler) {
        if (handlers.put(normalize(path), handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
        return this;
    }

    /** "/Api/Login/checklogin.html " -> "api/login/checklogin". */
    static String normalize(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        p = p.toLowerCase(Locale.ROOT);
        if (p.endsWith(".html")) {
            p = p.substring(0, p.length() - ".html".length()).trim();
        }
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Reply.Fail fail) {
            reply = fail.reply;
        } catch (Exception | Error e) {
            e.printStackTrace();
            reply = Reply.httpError(500, "stub server: " + e);
        }
        byte[] body = reply.body(GSON);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpCode, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply answer(HttpExchange exchange) throws Exception {
        String rawPath = exchange.getRequestURI().getPath().trim();
        while (rawPath.startsWith("/")) {
            rawPath = rawPath.substring(1);
        }
        Store.StoredFile file = store.file(rawPath);
        if (file != null && "GET".equals(exchange.getRequestMethod())) {
            return Reply.raw(file.contentType, file.bytes);
        }
        Handler handler = handlers.get(normalize(exchange.getRequestURI().getPath()));
        if (handler == null) {
            System.err.println("stub server: no handler for " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI());
            return Reply.httpError(404, "stub server: no handler for " + exchange.getRequestURI().getPath());
        }
        synchronized (this) {
            return handler.handle(new Request(this, exchange));
        }
    }

    /** Runs on its own: prints the two settings and serves until killed. Optional argument: the port. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(Store.seedPath(), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dhsnew.server=" + server.origin());
        System.out.println("-Dhsnew.server.rsa=" + server.publicKeyBase64());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }
}
