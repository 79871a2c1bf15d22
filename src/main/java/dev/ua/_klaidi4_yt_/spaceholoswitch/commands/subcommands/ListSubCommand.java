/*
 * Shows a player a paged, clickable list of the hologram names present in both DecentHolograms and
 * FancyHolograms. execute builds the name list, parses and clamps the page, then sends a header,
 * the entries for that page and a footer with previous and next buttons, in that order. Each entry
 * runs the teleport subcommand when clicked. Enabled page buttons rerun this list command for the
 * neighbouring page. All text comes from the configured list messages.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;
    /**
     * Page size used both for the page count and for slicing the names shown on a page.
     */
    private static final int HOLOGRAMS_PER_PAGE = 10;

    public ListSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.list")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        if (sender instanceof Player player) {
            // Intersection: only names known to both systems are listed. Copying into a new
            // HashSet keeps retainAll from changing the hook's collection; the order then follows
            // HashSet iteration, not alphabetical order.
            Set<String> holograms = new HashSet<>(plugin.getDecentHologramsHook().getHologramNames());
            holograms.retainAll(plugin.getFancyHologramsHook().getHologramNames());
            List<String> hologramList = new ArrayList<>(holograms);

            // Returning here also guarantees that totalPages below is at least 1, which the clamp
            // depends on.
            if (hologramList.isEmpty()) {
                player.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.list.no_holograms));
                return;
            }

            int page = 1;
            if (args.length >= 2) {
                try {
                    // A non-numeric page argument is ignored and the page stays 1.
                    page = Integer.parseInt(args[1]);
                } catch (NumberFormatException ignored) {}
            }

            // Example: 23 names give ceil(23 / 10.0) = 3 pages; a request for page 7 clamps to 3,
            // and page 0 or -2 clamps to 1.
            int totalPages = (int) Math.ceil((double) hologramList.size() / HOLOGRAMS_PER_PAGE);
            page = Math.max(1, Math.min(page, totalPages));

            sendHeader(player, page, totalPages);
            sendHologramsList(player, hologramList, page);
            sendFooter(player, page, totalPages);
        } else {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.player_only));
        }
    }

    private void sendHeader(Player player, int page, int totalPages) {
        String header = plugin.getConfigManager().getSettings().messages.list.header
                .replace("{page}", String.valueOf(page))
                .replace("{total}", String.valueOf(totalPages));

        player.sendMessage(Colorize.parseHEX(header));
    }

    private void sendFooter(Player player, int page, int totalPages) {
        // The previous button is active only above page 1 and the next button only below the last
        // page; between them the configured text shows the current page.
        Component footer = Component.text()
                .append(buildPageButton(plugin.getConfigManager().getSettings().messages.list.footer_prev, page - 1, page > 1))
                .append(Colorize.parseLegacy(plugin.getConfigManager().getSettings().messages.list.footer_page
                        .replace("{page}", String.valueOf(page))))
                .append(buildPageButton(plugin.getConfigManager().getSettings().messages.list.footer_next, page + 1, page < totalPages))
                .build();

        player.sendMessage(footer);
    }

    private void sendHologramsList(Player player, List<String> holograms, int page) {
        // For page 3 of 23 names, start is 20 and end is min(30, 23) = 23, so the last page shows
        // three entries.
        int start = (page - 1) * HOLOGRAMS_PER_PAGE;
        int end = Math.min(start + HOLOGRAMS_PER_PAGE, holograms.size());

        for (int i = start; i < end; i++) {
            String holoName = holograms.get(i);

            // Each entry carries a hover text built from the configured template with the name
            // filled in, and a click that runs the teleport subcommand for that name.
            Component line = Component.text()
                    .append(Colorize.parseLegacy("&7- &e" + holoName))
                    .hoverEvent(HoverEvent.showText(Colorize.parseLegacy(
                            plugin.getConfigManager().getSettings().messages.list.hover.replace("{name}", holoName)
                    )))
                    .clickEvent(ClickEvent.runCommand("/spaceholo teleport " + holoName))
                    .build();

            player.sendMessage(line);
        }
    }

    private Component buildPageButton(String symbol, int targetPage, boolean enabled) {
        String enabledColor = plugin.getConfigManager().getSettings().messages.list.page_button_enabled_color;
        String disabledColor = plugin.getConfigManager().getSettings().messages.list.page_button_disabled_color;

        // The configured color string is prefixed to the symbol and the combined text is parsed,
        // so a disabled button is still shown, only in the other color.
        Component button = Colorize.parseLegacy(enabled
                ? enabledColor + symbol
                : disabledColor + symbol);

        if (enabled) {
            // The hover template goes through String.format with the page number as its only
            // argument, so it needs a placeholder that accepts an integer.
            String hoverText = String.format(
                    plugin.getConfigManager().getSettings().messages.list.page_button_hover,
                    targetPage
            );

            // Click and hover are attached only when enabled, so a disabled button does nothing;
            // an enabled one reruns the list command for targetPage.
            button = button
                    .clickEvent(ClickEvent.runCommand("/spaceholo list " + targetPage))
                    .hoverEvent(HoverEvent.showText(Colorize.parseLegacy(hoverText)));
        }

        return button;
    }
}
