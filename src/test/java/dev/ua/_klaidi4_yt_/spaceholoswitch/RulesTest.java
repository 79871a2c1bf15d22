/*
 * Sends commands that must be refused, from the wrong sender, without permission, with missing or
 * bad arguments or with unknown names. Each test checks the exact reply and that the holograms
 * stayed as they were. List paging is checked here too.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The checks and error paths the commands rest on.
 */
class RulesTest extends PluginTestBase {

    @Test
    void aPlayerWithoutPermissionIsRefused() {
        server.run("join Steve 765");
        // Steve joins without op, so remove is refused and spawn still exists afterwards.
        assertTrue(server.run("as Steve spaceholo remove spawn").contains("[to Steve] ✘ You don't have permission!"));
        assertNotNull(server.hologram("DecentHolograms", "spawn"));
    }

    @Test
    void playerOnlyCommandsRefuseTheConsole() {
        for (String command : new String[] {"create x", "movehere spawn", "teleport spawn", "list"}) {
            // The command is passed as the assertion message, so a failure names the command that
            // broke.
            assertEquals("✘ Only players can use this command!\n", server.run("spaceholo " + command), command);
        }
    }

    @Test
    void unknownSubcommandsAreNamed() {
        assertEquals("✘ Unknown command!\n", server.run("spaceholo fly"));
        // An unknown top-level word and an unknown edit action give different messages.
        assertEquals("✘ Unknown subcommand!\n", server.run("spaceholo edit spawn shout loud"));
    }

    @Test
    void missingArgumentsShowUsage() {
        assertTrue(server.run("spaceholo remove").contains("/spaceholo remove <name> - Delete hologram"));
        assertTrue(server.run("spaceholo edit spawn").contains("/spaceholo edit <name> addline <text> - Add new line"));
        assertTrue(server.run("spaceholo edit spawn setline 0").contains("/spaceholo edit <name> setline <number> <text>"));
        assertTrue(server.run("spaceholo copy decent").contains("Usage: /spaceholo copy <decent|fancy> <sourceHologram> [newName]"));
    }

    @Test
    void movetoRefusesBadCoordinatesAndUnknownWorlds() {
        assertEquals("✘ Invalid coordinates!\n", server.run("spaceholo moveto spawn a 1 1 world"));
        // From the console, ~ cannot be filled in and a missing world is not found, since there is
        // no sending player to take them from.
        assertEquals("✘ Invalid coordinates!\n", server.run("spaceholo moveto spawn ~ 1 1 world"));
        assertEquals("✘ World not found!\n", server.run("spaceholo moveto spawn 1 1 1 mars"));
        assertEquals("✘ World not found!\n", server.run("spaceholo moveto spawn 1 1 1"));
        assertEquals("✘ Hologram not found!\n", server.run("spaceholo moveto nowhere 1 1 1 world"));
        // None of the refused moves changed the hologram's position.
        assertTrue(server.hologram("DecentHolograms", "spawn").contains(" x=0.5 y=64.0 z=0.5 "));
    }

    @Test
    void updateintervalRefusesNegativeTicks() {
        // A negative number and a non-number get the same reply, and the interval stays at 20.
        assertEquals("✘ Invalid tick value!\n", server.run("spaceholo updateinterval spawn -5"));
        assertEquals("✘ Invalid tick value!\n", server.run("spaceholo updateinterval spawn soon"));
        assertTrue(server.hologram("DecentHolograms", "spawn").contains(" interval=20 "));
    }

    @Test
    void lineNumbersMustBeNumbersOfExistingLines() {
        assertEquals("✘ Invalid line number!\n", server.run("spaceholo edit spawn removeline first"));
        // spawn has one line, so 1 and -1 do not exist for removeline. For setline, -1 is refused
        // as an invalid number.
        assertEquals("✘ Line does not exist!\n", server.run("spaceholo edit spawn removeline 1"));
        assertEquals("✘ Line does not exist!\n", server.run("spaceholo edit spawn removeline -1"));
        assertEquals("✘ Invalid line number!\n", server.run("spaceholo edit spawn setline -1 x"));
        assertEquals("✘ Invalid line number!\n", server.run("spaceholo edit spawn setline one x"));
        // setline past the last line reaches both systems, and the reply names each one that
        // failed.
        assertEquals("✘ Line edit error: [DecentHolograms] [FancyHolograms]\n", server.run("spaceholo edit spawn setline 1 x"));
        assertEquals("✘ Hologram not found!\n", server.run("spaceholo edit nowhere addline x"));
        assertTrue(server.hologram("FancyHolograms", "spawn").contains(" lines=[SpaceHoloSwitch Blank line] "));
    }

    @Test
    void alignNeedsBothCopies() {
        // solo is made only as a DecentHolograms copy, so align finds no pair and leaves solo at
        // 64.0.
        server.run("spaceholo copy fancy spawn solo");
        assertEquals("✘ Hologram not found!\n", server.run("spaceholo align solo"));
        assertTrue(server.hologram("DecentHolograms", "solo").contains(" y=64.0 "));
    }

    @Test
    void copyNeedsAKnownSystemAndSource() {
        // This reply has no ✘ sign, unlike the other refusals.
        assertEquals("Invalid hologram system! Use 'decent' or 'fancy'.\n", server.run("spaceholo copy gold spawn"));
        assertEquals("✘ Hologram not found!\n", server.run("spaceholo copy decent nowhere"));
        assertEquals("✘ Hologram not found!\n", server.run("spaceholo copy fancy nowhere"));
    }

    @Test
    void listPagesAreClampedAndButtonsPointOnlyAtRealPages() {
        // Eleven holograms plus spawn make 12, which gives 10 on page 1 and 2 on page 2.
        for (int i = 0; i < 11; i++) {
            server.run("as Op spaceholo create h" + i);
        }
        // Page 0 is raised to 1 and page 99 is lowered to 2. On the first page only Next links
        // anywhere, to page 2.
        String first = server.run("as Op spaceholo list 0");
        assertTrue(first.contains("(Page 1/2)"));
        assertEquals(10, entries(first));
        assertTrue(first.contains("[to Op] « Previous Page 1Next » (click: /spaceholo list 2) (hover: Click to go to page 2)"));

        String last = server.run("as Op spaceholo list 99");
        assertTrue(last.contains("(Page 2/2)"));
        assertEquals(2, entries(last));
        assertTrue(last.contains("[to Op] « Previous Page 2Next » (click: /spaceholo list 1) (hover: Click to go to page 1)"));
        // On the last page only Previous links, to page 1, and nothing points at a page 3.
        assertFalse(last.contains("list 3"));
    }

    @Test
    void listWithoutHologramsSaysSo() {
        server.run("spaceholo remove spawn");
        assertEquals("[to Op] ✘ No holograms available!\n", server.run("as Op spaceholo list"));
    }

    private static long entries(String list) {
        // Counts the entry lines, each an "- name" sent to Op that runs a teleport command on
        // click.
        return Pattern.compile("\\[to Op] - \\S+ \\(click: /spaceholo teleport ").matcher(list).results().count();
    }
}
