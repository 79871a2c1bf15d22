package dev.ua._klaidi4_yt_.spaceholoswitch;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts with a server where the op Op (a 1.20.4 client) stands at world 0.5 64 0.5 and
 * has created the hologram "spawn".
 */
abstract class PluginTestBase {
    @TempDir
    Path folder;
    TestServer server;

    @BeforeEach
    void startServer() throws Exception {
        server = new TestServer(folder);
        server.run("join Op 765 op", "as Op spaceholo create spawn");
    }

    @AfterEach
    void stopServer() {
        server.close();
    }
}
