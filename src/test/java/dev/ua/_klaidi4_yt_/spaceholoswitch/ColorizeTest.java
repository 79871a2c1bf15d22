/*
 * Checks both Colorize conversions against fixed expected values, one exact string and one
 * Component built by hand.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.junit.jupiter.api.Test;

/**
 * The '&' and '&#RRGGBB' colour codes of config.yml.
 */
class ColorizeTest {

    @Test
    void parseHexGivesSectionSignCodes() {
        // &#FFD93D becomes §x and then §f§f§d§9§3§d in lower case, &L is lowered to §l, and the
        // '&' in "x & y" stays because a space is no code character.
        assertEquals("§x§f§f§d§9§3§dTitle §7- §l§mx & y", Colorize.parseHEX("&#FFD93DTitle &7- &L&mx & y"));
    }

    @Test
    void parseLegacyGivesColouredComponents() {
        // Both sides are compacted, so only colours, decorations and text count, not how the
        // serializer splits the text into children.
        assertEquals(Component.text().append(Component.text("Hi ", TextColor.color(0x44D7A8)))
                        .append(Component.text("there", NamedTextColor.YELLOW, TextDecoration.BOLD)).build().compact(),
                Colorize.parseLegacy("&#44D7A8Hi &e&lthere").compact());
    }
}
