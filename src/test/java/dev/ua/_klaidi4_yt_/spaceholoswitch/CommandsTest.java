/*
 * Runs each /spaceholo subcommand through TestServer.run, either as a console line or as Op with
 * "as Op", then reads the holograms listing to check that the DecentHolograms and FancyHolograms
 * copies of a hologram changed together. Each test starts from PluginTestBase's hologram spawn,
 * which has one blank line and stands at world 0.5 64 0.5.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * One test a /spaceholo job, typed as the op or the console would type it.
 */
class CommandsTest extends PluginTestBase {

    @Test
    void helpPrintsTheConfiguredUsageWithoutColourCodes() {
        assertTrue(server.run("spaceholo").contains("✸ SpaceHoloSwitch - Command Help"));
        String edit = server.run("spaceholo help edit");
        assertTrue(edit.contains("/spaceholo edit <name> setline <number> <text> - Edit line content"));
        // No '&' is left in the output, so the colour codes of the configured usage text were
        // converted before it was printed.
        assertFalse(edit.contains("&"));
    }

    @Test
    void createMakesBothCopiesWhereThePlayerStands() {
        // Op is moved first because create places both copies where the sending player stands, and
        // "as Op" makes Op the sender.
        server.run("move Op 10 70 -5 world_nether");
        assertTrue(server.run("as Op spaceholo create shop").contains("[to Op] ✔ Holograms created!"));
        String place = " world=world_nether x=10.0 y=70.0 z=-5.0 ";
        // A new DecentHolograms copy gets interval 20 and a new FancyHolograms copy gets -1, and
        // both start with the one blank line.
        assertTrue(server.hologram("DecentHolograms", "shop").contains(place + "interval=20 lines=[SpaceHoloSwitch Blank line]"));
        assertTrue(server.hologram("FancyHolograms", "shop").contains(place + "interval=-1 lines=[SpaceHoloSwitch Blank line]"));
    }

    @Test
    void removeDeletesBothCopies() {
        assertTrue(server.run("spaceholo remove spawn").contains("✔ Holograms deleted!"));
        assertNull(server.hologram("DecentHolograms", "spawn"));
        assertNull(server.hologram("FancyHolograms", "spawn"));
    }

    @Test
    void addlineAppendsToBothCopies() {
        assertTrue(server.run("spaceholo edit spawn addline Hello big world").contains("✔ Line added successfully!"));
        assertBothHaveLines("[SpaceHoloSwitch Blank line, Hello big world]");
    }

    @Test
    void removelineRemovesFromBothCopies() {
        // A second line is added first, so removing index 0, the blank line, leaves exactly one
        // line to check. Line numbers count from 0.
        server.run("spaceholo edit spawn addline Second");
        assertTrue(server.run("spaceholo edit spawn removeline 0").contains("✔ Line removed successfully!"));
        assertBothHaveLines("[Second]");
    }

    @Test
    void setlineReplacesInBothCopies() {
        // Index 0 is spawn's only line, the blank one, so the text replaces it.
        assertTrue(server.run("spaceholo edit spawn setline 0 Welcome home").contains("✔ Line updated successfully!"));
        assertBothHaveLines("[Welcome home]");
    }

    @Test
    void moveherePutsBothCopiesWhereThePlayerStands() {
        server.run("move Op 3 65 4 world_nether");
        assertTrue(server.run("as Op spaceholo movehere spawn").contains("[to Op] ✔ Hologram moved!"));
        assertBothAt("world=world_nether x=3.0 y=65.0 z=4.0");
    }

    @Test
    void movetoTakesCoordinatesAndAPlayersTilde() {
        assertTrue(server.run("spaceholo moveto spawn 1 2.5 3 world_nether").contains("✔ Hologram moved!"));
        assertBothAt("world=world_nether x=1.0 y=2.5 z=3.0");
        // Op is moved to world 7.5 64 -2. Each ~ then takes that coordinate from Op, and with no
        // world given the hologram goes to Op's world.
        server.run("move Op 7.5 64 -2");
        server.run("as Op spaceholo moveto spawn ~ 70 ~");
        assertBothAt("world=world x=7.5 y=70.0 z=-2.0");
    }

    @Test
    void alignRaisesTheDecentCopyAboveTheFancyCopy() {
        // With three lines, the DecentHolograms copy ends 0.75 above the FancyHolograms copy,
        // which stays at the hologram's y of 64.0.
        server.run("spaceholo edit spawn addline Two", "spaceholo edit spawn addline Three");
        assertTrue(server.run("spaceholo align spawn").contains("✔ Holograms aligned!"));
        assertTrue(server.hologram("DecentHolograms", "spawn").contains(" y=64.75 "));
        assertTrue(server.hologram("FancyHolograms", "spawn").contains(" y=64.0 "));
    }

    @Test
    void updateintervalSetsBothCopies() {
        assertTrue(server.run("spaceholo updateinterval spawn 40").contains("⏱ Update interval set!"));
        assertTrue(server.hologram("DecentHolograms", "spawn").contains(" interval=40 "));
        assertTrue(server.hologram("FancyHolograms", "spawn").contains(" interval=40 "));
    }

    @Test
    void teleportTakesThePlayerAboveTheDecentCopy() {
        // The hologram goes to 20 70 30 and Op is sent far away, so the position checked below can
        // only come from the teleport.
        server.run("spaceholo moveto spawn 20 70 30 world", "move Op -100 64 -100");
        assertTrue(server.run("as Op spaceholo teleport spawn").contains("[to Op] ✈ Teleported to hologram!"));
        // Op lands 1.5 above the DecentHolograms copy (70 + 1.5 = 71.5), and the copy itself does
        // not move.
        assertTrue(server.run("players").contains("Op protocol=765 op=true world=world x=20.0 y=71.5 z=30.0"));
        assertTrue(server.hologram("DecentHolograms", "spawn").contains(" y=70.0 "));
    }

    @Test
    void listShowsEachHologramClickableToTeleport() {
        String list = server.run("as Op spaceholo list");
        assertTrue(list.contains("[to Op] ✸ Hologram List (Page 1/1)"));
        assertTrue(list.contains("[to Op] - spawn (click: /spaceholo teleport spawn) (hover: Click to teleport / Hologram: spawn)"));
    }

    @Test
    void copyCarriesPositionAndLinesIntoTheOtherSystem() {
        // No new name is given, so the copy is named spawn-copy. It appears only in
        // FancyHolograms, with the source's position and lines but FancyHolograms' own interval of
        // -1.
        server.run("spaceholo edit spawn addline Second", "spaceholo moveto spawn 5 66 7 world");
        assertTrue(server.run("spaceholo copy decent spawn").contains("✔ Hologram copied successfully! New name: spawn-copy"));
        assertTrue(server.hologram("FancyHolograms", "spawn-copy")
                .contains("world=world x=5.0 y=66.0 z=7.0 interval=-1 lines=[SpaceHoloSwitch Blank line, Second]"));
        assertNull(server.hologram("DecentHolograms", "spawn-copy"));

        // The system name "FANCY" is upper case, and the DecentHolograms copy named mirror gets
        // that system's interval of 20.
        server.run("spaceholo copy FANCY spawn mirror");
        assertTrue(server.hologram("DecentHolograms", "mirror")
                .contains("world=world x=5.0 y=66.0 z=7.0 interval=20 lines=[SpaceHoloSwitch Blank line, Second]"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        // The config written at start is edited in place, so the reply shows that reload read the
        // file again.
        Path config = folder.resolve("plugins/SpaceHoloSwitch/config.yml");
        Files.writeString(config, Files.readString(config).replace("Configuration reloaded!", "Settings read again!"));
        assertTrue(server.run("spaceholo reload").contains("⚙ Settings read again!"));
    }

    private void assertBothHaveLines(String lines) {
        // The regex keeps the bracketed list between " lines=" and " viewers=". A line that fails
        // to match comes back whole, and the failure message then shows it.
        assertEquals(lines, server.hologram("DecentHolograms", "spawn").replaceAll(".* lines=(\\[.*]) viewers=.*", "$1"));
        assertEquals(lines, server.hologram("FancyHolograms", "spawn").replaceAll(".* lines=(\\[.*]) viewers=.*", "$1"));
    }

    private void assertBothAt(String place) {
        // Spaces on both sides make the text match whole fields only, so x=1.0 cannot match inside
        // x=11.0.
        assertTrue(server.hologram("DecentHolograms", "spawn").contains(" " + place + " "));
        assertTrue(server.hologram("FancyHolograms", "spawn").contains(" " + place + " "));
    }
}
