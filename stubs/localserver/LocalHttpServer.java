// Part of the stand-in servers in this folder (WebDataServer, ParseStandInServer), not of any library: a
// small HTTP server on 127.0.0.1 that hands every request to the stand-in's answer and stops itself once
// its lifetime is over.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

abstract class LocalHttpServer {

    private HttpServer server;
    private Timer stopTimer;

    /** Listens on the port (0: a free one) of 127.0.0.1 until stop() or the end of the lifetime. */
    void listen(int port, long lifetimeMillis) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        stopTimer = new Timer(getClass().getSimpleName() + "-stop", true);
        stopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stop();
            }
        }, lifetimeMillis);
    }

    int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            stopTimer.cancel();
        }
    }

    /** The name=value pairs of a raw query string (none for null), decoded. */
    static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    abstract void answer(HttpExchange exchange) throws IOException;
}
