// Stand-in for the wrapper's action service, which is not available to this project. It is not
// the real server: it answers every request with an empty list of envelopes in the wrapper's own
// reply format (a 4-byte count of 0), so the transport runs on this machine and no licence,
// trial extension or purchase is ever granted. Point the data store's service address
// (Constants.CONTENT_PATH_ID) at http://127.0.0.1:<port>/asc/a3 to use it.
package com.solsalor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ActionServiceStandIn implements HttpHandler {

    /**
     * Starts the stand-in on the loopback address; port 0 picks a free one.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ActionServiceStandIn());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/asc/a3");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
            // the batch is read to its end; nothing in it is granted
        }
        if (!"POST".equals(method) && !"GET".equals(method)) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeInt(0);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.size());
        OutputStream out = exchange.getResponseBody();
        out.write(bytes.toByteArray());
        out.close();
    }
}
