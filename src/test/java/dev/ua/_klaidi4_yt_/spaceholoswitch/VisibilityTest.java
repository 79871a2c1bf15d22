/*
 * Checks the protocol switch through the viewers listed for each copy. It covers both paths:
 * reload for players already online, and the join listeners for players who join later.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Legacy clients (protocol 761 and below) see the DecentHolograms copy, all others the
 * FancyHolograms copy.
 */
class VisibilityTest extends PluginTestBase {

    @Test
    void reloadAppliesTheSwitchToPlayersOnline() {
        // hall is created after Alex and Steve joined, and the reload sets its viewers for
        // everyone online.
        server.run("join Alex 760", "join Steve 765", "as Op spaceholo create hall", "spaceholo reload");
        assertTrue(server.hologram("DecentHolograms", "hall").endsWith(" viewers=[Alex]"));
        assertTrue(server.hologram("FancyHolograms", "hall").endsWith(" viewers=[Op, Steve]"));
    }

    @Test
    void joiningPlayersAreSwitchedAt761() {
        // 761 is the last legacy protocol, so Old on 761 views the DecentHolograms copy and New on
        // 762 views the FancyHolograms copy.
        server.run("spaceholo reload", "join Old 761", "join New 762");
        assertTrue(server.hologram("DecentHolograms", "spawn").endsWith(" viewers=[Old]"));
        assertTrue(server.hologram("FancyHolograms", "spawn").endsWith(" viewers=[Op, New]"));
    }
}
