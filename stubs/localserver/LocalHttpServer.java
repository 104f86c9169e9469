// Part of the stand-in servers in this folder (WebDataServer, ParseStandInServer), not of any library: a
// small HTTP server on 127.0.0.1 that hands every request to the stand-in's answer and stops itself once
// its lifetime is over.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

    abstract void answer(HttpExchange exchange) throws IOException;
}
