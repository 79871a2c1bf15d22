/*
 * Sends "tab" lines, each answered with one "tab: " line of suggestions for a player's partly
 * typed command. The tests compare those answers with what each /spaceholo argument should offer.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * What /spaceholo offers for each argument as it is typed.
 */
class CompletionTest extends PluginTestBase {

    @Test
    void everyArgumentIsOffered() {
        // solo exists only as a DecentHolograms copy: remove does not offer it, but copy decent
        // does. The added line gives spawn two lines to number.
        server.run("spaceholo copy fancy spawn solo", "spaceholo edit spawn addline Second");
        assertEquals("tab: align, copy, create, edit, help, list, movehere, moveto, reload, remove, teleport, updateinterval\n",
                server.run("tab Op spaceholo "));
        assertEquals("tab: spawn\n", server.run("tab Op /spaceholo remove "));
        assertEquals("tab: addline, removeline, setline\n", server.run("tab Op spaceholo edit spawn "));
        // Each existing line index is offered, here 0 and 1 for two lines.
        assertEquals("tab: 0, 1\n", server.run("tab Op spaceholo edit spawn removeline "));
        // setline offers the current text of the chosen line.
        assertEquals("tab: Second, Second\n", server.run("tab Op spaceholo edit spawn setline 1 "));
        // Op stands at 0.5 64 0.5, so each coordinate offers Op's own value and ~.
        assertEquals("tab: 0.5, ~\n", server.run("tab Op spaceholo moveto spawn "));
        assertEquals("tab: 64.0, ~\n", server.run("tab Op spaceholo moveto spawn ~ "));
        assertEquals("tab: 1\n", server.run("tab Op spaceholo list "));
        assertEquals("tab: decent, fancy\n", server.run("tab Op spaceholo copy "));
        assertEquals("tab: solo, spawn\n", server.run("tab Op spaceholo copy decent "));
        assertEquals("tab: spawn\n", server.run("tab Op spaceholo updateinterval spawn "));
    }

    @Test
    void onlyPermittedSubcommandsMatchingTheTypedPrefixAreOffered() {
        server.run("join Steve 765");
        assertEquals("tab: \n", server.run("tab Steve spaceholo "));
        // The prefix matches without regard to case, and only the subcommands that start with it
        // are offered.
        assertEquals("tab: reload, remove\n", server.run("tab Op spaceholo RE"));
        assertEquals("tab: \n", server.run("tab Op spaceholo edit spawn setline x "));
    }

    @Test
    void offeredCoordinatesKeepADotInAnyLocale() {
        // The German locale writes decimals with a comma. The offer must still be 12.3, with a dot
        // and one decimal from 12.34, and moveto must accept it back. The finally block restores
        // the default locale for other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            server.run("move Op 12.34 64 0");
            String offered = server.run("tab Op spaceholo moveto spawn 1");
            assertEquals("tab: 12.3\n", offered);
            // substring(5) drops the "tab: " prefix, so the offered text is typed back unchanged.
            server.run("as Op spaceholo moveto spawn " + offered.substring(5).trim() + " 64 0");
            assertTrue(server.hologram("FancyHolograms", "spawn").contains(" x=12.3 "));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
