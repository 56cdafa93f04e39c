// Stand-in for the exchange-rate server that CurrencyData.downloadCurrent2 fetches, so tests need
// no network. Serves today's FX_RATES_DAILY observation, built from a rates file ("CODE rate" per
// line), in the XML form CurrencyData.load2 parses. Loopback only.
// Run: java stubs/ratesserver/RatesServer.java <ratesfile> [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

public class RatesServer {
    private static final String PATH = "/valet/observations/group/FX_RATES_DAILY/xml";

    public static void main(String[] args) throws IOException {
        Path ratesFile = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                // Only the path is compared, so query parameters such as recent or start_date are
                // ignored and every request gets the one observation dated today, whereas the real
                // Valet service uses those parameters to choose which observations it returns.
                if (PATH.equals(exchange.getRequestURI().getPath())) {
                    send(exchange, 200, observation(ratesFile));
                } else {
                    send(exchange, 404, "Not found\n");
                }
            } catch (RuntimeException e) {
                send(exchange, 500, e + "\n");
            }
        });
        server.start();
        System.out.println("Serving http://127.0.0.1:" + port + PATH);
    }

    private static String observation(Path ratesFile) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<data><observations>\n<o d=\"").append(LocalDate.now()).append("\">\n");
        for (String line : Files.readAllLines(ratesFile)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2 && parts[0].matches("[A-Z]{3}")) {
                String rate = new BigDecimal(parts[1]).toPlainString();
                xml.append("<v s=\"FX").append(parts[0]).append("CAD\">").append(rate).append("</v>\n");
            }
        }
        return xml.append("</o>\n</observations></data>\n").toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/xml" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
