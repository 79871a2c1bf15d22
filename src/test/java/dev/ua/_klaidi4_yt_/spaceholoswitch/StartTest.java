/*
 * Starts a TestServer for each test in the test's own temporary folder instead of using
 * PluginTestBase. This lets a test read the start output, restart on the same folder, leave out a
 * dependency, or set the update answer before the server starts.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start and stop, the dependency checks, metrics and the update check.
 */
class StartTest {
    @TempDir
    Path folder;

    @AfterEach
    void answerTheRunningVersion() {
        // latestVersion is static and shared by every server, so a value set by one test would
        // otherwise reach the next.
        TestServer.latestVersion = TestServer.VERSION;
    }

    @Test
    void startWritesTheConfigAndRegistersTheCommandThenStopSaysGoodbye() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            assertTrue(server.startOutput.contains("Version: " + TestServer.VERSION + "\n"));
            assertTrue(server.startOutput.contains("Plugin Loaded!"));
            assertFalse(server.startOutput.contains("[WARNING]"));
            // The config is written with its defaults at start. The apostrophe is doubled because
            // the YAML value is single-quoted.
            assertTrue(Files.readString(folder.resolve("plugins/SpaceHoloSwitch/config.yml"))
                    .contains("no_permission: '&#FF6B6B✘ You don''t have permission!'"));
            assertTrue(server.run("spaceholo").contains("✸ SpaceHoloSwitch - Command Help"));
            server.run("join Op 765 op");
            assertTrue(server.run("tab Op spaceholo rel").contains("tab: reload"));
            assertTrue(server.stop().contains("Plugin disabled!"));
        }
    }

    /**
     * The first server creates spawn and is closed. The second starts on the same folder, loads
     * that one hologram, and splits viewers by protocol: Old on 760 sees the DecentHolograms copy,
     * New on 765 the FancyHolograms copy.
     */
    @Test
    void hologramsMadeBeforeARestartAreTakenOverAndShownToEachKindOfPlayer() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            server.run("join Op 765 op", "as Op spaceholo create spawn", "as Op spaceholo edit spawn addline Welcome");
        }
        try (TestServer server = new TestServer(folder)) {
            assertTrue(server.startOutput.contains("[INFO] [SpaceHoloSwitch] Loaded 1 holograms\n"));
            server.run("join Old 760", "join New 765 op");
            assertTrue(server.hologram("DecentHolograms", "spawn").endsWith("lines=[SpaceHoloSwitch Blank line, Welcome] viewers=[Old]"));
            assertTrue(server.hologram("FancyHolograms", "spawn").endsWith("lines=[SpaceHoloSwitch Blank line, Welcome] viewers=[New]"));
            assertTrue(server.run("as New spaceholo list").contains("spawn"));
        }
    }

    @Test
    void metricsStartWithTheirConfig() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            // Starting the server creates the bStats config, with a serverUuid entry.
            assertTrue(Files.readString(folder.resolve("plugins/bStats/config.yml")).contains("serverUuid: "));
        }
    }

    @Test
    void aMissingDependencyDisablesThePlugin() throws Exception {
        // FancyHolograms is left out, so the plugin disables itself and /spaceholo is never
        // registered, and the server's own "Unknown command." answers.
        try (TestServer server = new TestServer(folder, "FancyHolograms")) {
            assertTrue(server.startOutput.contains("[SEVERE] [SpaceHoloSwitch] FancyHolograms is not installed! Disabling plugin.\n"));
            assertTrue(server.startOutput.contains("Plugin disabled!"));
            assertFalse(server.startOutput.contains("Plugin Loaded!"));
            assertTrue(server.run("spaceholo").startsWith("Unknown command."));
        }
    }

    @Test
    void aNewerVersionIsToldToTheConsoleAndToPermittedPlayersAsTheyJoin() throws Exception {
        // The update answer is set before the constructor, because the check is started when the
        // plugin starts.
        TestServer.latestVersion = "9.9";
        try (TestServer server = new TestServer(folder)) {
            assertTrue(server.startOutput.contains(
                    "[WARNING] [SpaceHoloSwitch] A new version is available: 9.9 (running " + TestServer.VERSION + ")\n"));
            assertTrue(server.run("join Op 765 op").contains("[to Op] ✸ SpaceHoloSwitch - A new version is available: 9.9"));
            // Steve lacks the permission, so nothing is sent to him as he joins.
            assertFalse(server.run("join Steve 765").contains("[to Steve]"));
        }
    }

    @Test
    void aFailedCheckLogsOneWarningAndTellsNoOne() throws Exception {
        // null makes the local server answer 404, the read fails with an IOException and logs the
        // warning, and with no version stored no player is told anything.
        TestServer.latestVersion = null;
        try (TestServer server = new TestServer(folder)) {
            assertTrue(server.startOutput.contains("[WARNING] [SpaceHoloSwitch] Could not check for updates: "));
            assertFalse(server.run("join Op 765 op").contains("[to Op]"));
        }
    }
}
