package dev.ua._klaidi4_yt_.spaceholoswitch;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.PluginDescriptionFile;

import stubserver.StubServer;

/**
 * The stand-in server (stubs/) in a temporary folder, with this plugin loaded from the test class
 * path the way a server loads it: plugin.yml, main class, onEnable. The update check asks a local
 * HTTP server, which answers latestVersion (404 when it is null).
 */
final class TestServer implements AutoCloseable {
    static final String VERSION = new PluginDescriptionFile(TestServer.class.getResourceAsStream("/plugin.yml")).getVersion();
    static volatile String latestVersion = VERSION;
    private static HttpServer updateServer;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final StubServer server;
    final String startOutput;

    TestServer(Path folder, String... without) throws Exception {
        System.setProperty("spaceholoswitch.updateUrl", "http://127.0.0.1:" + updateServerPort() + "/version?resource=");
        server = new StubServer(folder.toFile(), TestServer.class.getClassLoader(), List.of(without),
                new PrintStream(output, true, StandardCharsets.UTF_8));
        startOutput = take();
    }

    /** Runs console lines, each as typed into the server; returns what they printed. */
    String run(String... lines) {
        Arrays.stream(lines).forEach(server::run);
        return take();
    }

    /** The line of the holograms listing for that system and name, or null. */
    String hologram(String system, String name) {
        return run("holograms").lines().filter(line -> line.startsWith(system + " " + name + " ")).findFirst().orElse(null);
    }

    /** Stops the server; returns what it printed. */
    String stop() {
        server.stop();
        return take();
    }

    @Override
    public void close() {
        server.stop();
    }

    private String take() {
        String text = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return text;
    }

    private static synchronized int updateServerPort() throws IOException {
        if (updateServer == null) {
            updateServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            updateServer.createContext("/version", exchange -> {
                String answer = latestVersion;
                byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            updateServer.start();
        }
        return updateServer.getAddress().getPort();
    }
}
