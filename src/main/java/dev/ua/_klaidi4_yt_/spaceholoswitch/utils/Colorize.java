package dev.ua._klaidi4_yt_.spaceholoswitch.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * Turns the colour codes of config.yml, '&' plus one code character and '&#RRGGBB' for hex
 * colours, into what the server shows.
 */
public final class Colorize {
    private static final char SECTION_SIGN = '\u00A7';
    private static final Pattern HEX = Pattern.compile("&#([0-9a-fA-F]{6})");
    private static final Pattern CODE = Pattern.compile("&([0-9a-fk-orA-FK-OR])");
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.builder()
            .character('&')
            .hexColors()
            .build();

    private Colorize() {
    }

    /**
     * For sendMessage(String): '&#RRGGBB' becomes Bukkit's hex form, a section sign and 'x', then a
     * section sign before each of the six digits; '&' codes become section-sign codes.
     */
    public static String parseHEX(String text) {
        Matcher hex = HEX.matcher(text);
        StringBuilder result = new StringBuilder();
        while (hex.find()) {
            StringBuilder color = new StringBuilder().append(SECTION_SIGN).append('x');
            for (char digit : hex.group(1).toLowerCase().toCharArray()) {
                color.append(SECTION_SIGN).append(digit);
            }
            hex.appendReplacement(result, color.toString());
        }
        hex.appendTail(result);
        return CODE.matcher(result).replaceAll(code -> SECTION_SIGN + code.group(1).toLowerCase());
    }

    /**
     * The same codes read into an adventure Component, for messages with click and hover parts.
     */
    public static Component parseLegacy(String text) {
        return LEGACY.deserialize(text);
    }
}
