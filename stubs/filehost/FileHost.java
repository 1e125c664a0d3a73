// Stand-in for the remote file-sharing host that LongThread downloads from: a small HTTP server on
// loopback that answers GET ...?id=<name> with the bytes of <name> from a folder, and 404 when the
// folder has no such file. Run it with: java stubs/filehost/FileHost.java PORT [FOLDER]
package filehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FileHost {

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                File file = null;
                if ("GET".equals(exchange.getRequestMethod()) && query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("id=")) {
                            file = new File(folder, new File(pair.substring(3)).getName());
                        }
                    }
                }
                if (file != null && file.isFile()) {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, bytes.length);
                    exchange.getResponseBody().write(bytes);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/files"));
        System.out.println("Serving on http://127.0.0.1:" + server.getAddress().getPort() + "/uc?id=");
    }
}
