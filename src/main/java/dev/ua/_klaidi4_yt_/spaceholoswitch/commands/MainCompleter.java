/*
 * Builds tab-completion suggestions for the root command, choosing them by how many arguments have
 * been typed and what the first one is. onTabComplete fills one list through a handler for each
 * argument position. filterCompletions then keeps only the entries that start with the word being
 * typed, ignoring case, and sorts them. Hologram suggestions come from both hooks,
 * getDecentHologramsHook and getFancyHologramsHook: name lists and page counts use only names
 * present in both, while line suggestions look up the named hologram in each hook. Input with more
 * than five arguments gets no suggestions.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainCompleter implements TabCompleter {

    private final SpaceHoloSwitch plugin;
    /**
     * Used only to turn the hologram count into a page count for list suggestions; for example, 23
     * common holograms give ceil(23 / 10.0) = 3 pages.
     */
    private static final int HOLOGRAMS_PER_PAGE = 10;

    public MainCompleter(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, String[] args) {
        // Starts empty, so positions without a handler, or a sender lacking every permission,
        // yield an empty list rather than null.
        List<String> completions = new ArrayList<>();

        switch (args.length) {
            case 1 -> handleFirstArgument(sender, completions);
            case 2 -> handleSecondArgument(sender, completions, args);
            case 3 -> handleThirdArgument(sender, completions, args);
            case 4 -> handleFourthArgument(sender, completions, args);
            case 5 -> handleFifthArgument(sender, completions, args);
        }

        return filterCompletions(completions, args);
    }

    /**
     * Each subcommand name is offered only when the sender holds that subcommand's own node, which
     * is separate from the root node that MainCommand checks.
     */
    private void handleFirstArgument(CommandSender sender, List<String> completions) {
        addIfPerm(sender, completions, "spaceholoswitch.command.create", "create");
        addIfPerm(sender, completions, "spaceholoswitch.command.remove", "remove");
        addIfPerm(sender, completions, "spaceholoswitch.command.edit", "edit");
        addIfPerm(sender, completions, "spaceholoswitch.command.movehere", "movehere");
        addIfPerm(sender, completions, "spaceholoswitch.command.moveto", "moveto");
        addIfPerm(sender, completions, "spaceholoswitch.command.align", "align");
        addIfPerm(sender, completions, "spaceholoswitch.command.reload", "reload");
        addIfPerm(sender, completions, "spaceholoswitch.command.help", "help");
        addIfPerm(sender, completions, "spaceholoswitch.command.updateinterval", "updateinterval");
        addIfPerm(sender, completions, "spaceholoswitch.command.teleport", "teleport");
        addIfPerm(sender, completions, "spaceholoswitch.command.list", "list");
        addIfPerm(sender, completions, "spaceholoswitch.command.copy", "copy");
    }

    private void handleSecondArgument(CommandSender sender, List<String> completions, String[] args) {
        switch (args[0].toLowerCase()) {
            // Only names known to both hooks are offered; a hologram that exists in just one of
            // them never appears here.
            case "remove", "movehere", "align", "teleport", "updateinterval" -> handleCommonHologramNames(completions);
            case "edit", "moveto" -> {
                if (isHologramArgCommand(args[0])) {
                    handleCommonHologramNames(completions);
                }
            }
            case "list" -> handlePageNumbers(completions);
            case "copy" -> {
                // The second copy argument picks the source system, and handleThirdArgument lists
                // that system's hologram names based on it.
                completions.addAll(Arrays.asList("decent", "fancy"));
            }
        }
    }

    private void handleThirdArgument(CommandSender sender, List<String> completions, String[] args) {
        switch (args[0].toLowerCase()) {
            case "edit" -> handleEditSubcommands(completions);
            case "moveto" -> handleCoordinateSuggestions(sender, completions, "x");
            case "updateinterval" -> handleCommonHologramNames(completions);
            case "copy" -> {
                // Any other value, including a misspelled one, yields no suggestions for the third
                // argument.
                String system = args[1].toLowerCase();
                if (system.equals("decent")) {
                    completions.addAll(this.plugin.getDecentHologramsHook().getHologramNames());
                } else if (system.equals("fancy")) {
                    completions.addAll(this.plugin.getFancyHologramsHook().getHologramNames());
                }
            }
        }
    }

    private void handleFourthArgument(CommandSender sender, List<String> completions, String[] args) {
        switch (args[0].toLowerCase()) {
            case "edit" -> {
                // Line indexes are offered for setline and removeline only; addline at this
                // position gets nothing.
                if (args[2].equalsIgnoreCase("setline") || args[2].equalsIgnoreCase("removeline")) {
                    handleLineNumbers(sender, completions, args);
                }
            }
            case "moveto" -> handleCoordinateSuggestions(sender, completions, "y");
        }
    }

    private void handleFifthArgument(CommandSender sender, List<String> completions, String[] args) {
        switch (args[0].toLowerCase()) {
            case "edit" -> {
                if (args[2].equalsIgnoreCase("setline")) {
                    handleLineText(sender, completions, args);
                }
            }
            case "moveto" -> handleCoordinateSuggestions(sender, completions, "z");
        }
    }

    private void handleEditSubcommands(List<String> completions) {
        completions.addAll(Arrays.asList("addline", "removeline", "setline"));
    }

    /**
     * Console and other non-player senders get no coordinate suggestions because there is no
     * location to read.
     */
    private void handleCoordinateSuggestions(CommandSender sender, List<String> completions, String axis) {
        if (sender instanceof Player player) {
            Location loc = player.getLocation();
            double coord = switch (axis.toLowerCase()) {
                case "x" -> loc.getX();
                case "y" -> loc.getY();
                case "z" -> loc.getZ();
                default -> 0;
            };

            // Offers "~" and the player's current coordinate to one decimal, e.g. 12.34 becomes
            // "12.3". Locale.ROOT keeps the separator a dot whatever the server's locale.
            completions.add("~");
            completions.add(String.format(Locale.ROOT, "%.1f", coord));
        }
    }

    private void handleLineNumbers(CommandSender sender, List<String> completions, String[] args) {
        String hologramName = args[1];
        // A hologram that a hook does not know yields an empty list, so the index range comes from
        // whichever hook has more lines; for example, 4 lines in one hook and none in the other
        // offers 0 to 3.
        List<String> decentLines = plugin.getDecentHologramsHook()
                .getHologramLines(hologramName)
                .orElse(List.of());
        List<String> fancyLines = plugin.getFancyHologramsHook()
                .getHologramLines(hologramName)
                .orElse(List.of());

        // Indexes are zero-based, which matches handleLineText reading lines.get(line) with the
        // same number.
        for (int i = 0; i < Math.max(decentLines.size(), fancyLines.size()); i++) {
            completions.add(String.valueOf(i));
        }
    }

    private void handleLineText(CommandSender sender, List<String> completions, String[] args) {
        String hologramName = args[1];
        int line;
        try {
            // A non-numeric or negative index ends the lookup silently and leaves no suggestion
            // for the fifth argument.
            line = Integer.parseInt(args[3]);
        } catch (NumberFormatException e) {
            return;
        }
        if (line < 0) {
            return;
        }

        // Each hook is queried separately, so a hologram known to both can add two entries for the
        // same index. The size check keeps an index past a hook's last line from throwing.
        plugin.getDecentHologramsHook()
                .getHologramLines(hologramName)
                .ifPresent(lines -> {
                    if (line < lines.size()) {
                        completions.add(lines.get(line));
                    }
                });

        plugin.getFancyHologramsHook()
                .getHologramLines(hologramName)
                .ifPresent(lines -> {
                    if (line < lines.size()) {
                        completions.add(lines.get(line));
                    }
                });
    }

    private void handleCommonHologramNames(List<String> completions) {
        Set<String> decentNames = new HashSet<>(plugin.getDecentHologramsHook().getHologramNames());
        Set<String> fancyNames = new HashSet<>(plugin.getFancyHologramsHook().getHologramNames());

        // retainAll leaves only the intersection in decentNames; building HashSet copies first
        // keeps the hooks' returned lists unmodified and drops duplicate names.
        decentNames.retainAll(fancyNames);
        completions.addAll(decentNames);
    }

    private void handlePageNumbers(List<String> completions) {
        // Dividing as a double lets ceil count a partial page, and 0 holograms give 0 pages and no
        // suggestions. Suggestions stop at page 5: 73 holograms give 8 pages, but only 1 to 5 are
        // offered.
        int total = (int) Math.ceil(getTotalHolograms() / (double) HOLOGRAMS_PER_PAGE);
        for (int i = 1; i <= Math.min(total, 5); i++) {
            completions.add(String.valueOf(i));
        }
    }

    /**
     * Uses the same rule as handleCommonHologramNames, counting only names present in both hooks,
     * so the page count matches the names the other subcommands offer.
     */
    private int getTotalHolograms() {
        Set<String> names = new HashSet<>(plugin.getDecentHologramsHook().getHologramNames());
        names.retainAll(plugin.getFancyHologramsHook().getHologramNames());
        return names.size();
    }

    private List<String> filterCompletions(List<String> completions, String[] args) {
        // The last element is the word being typed; when it is empty, every collected entry passes
        // the prefix test.
        String current = args[args.length - 1].toLowerCase();
        // Sorting uses natural String order, which puts names starting with an uppercase letter
        // before lowercase ones.
        return completions.stream()
                .filter(s -> s.toLowerCase().startsWith(current))
                .sorted()
                .collect(Collectors.toList());
    }

    private void addIfPerm(CommandSender sender, List<String> list, String permission, String... values) {
        if (sender.hasPermission(permission)) {
            Collections.addAll(list, values);
        }
    }

    private boolean isHologramArgCommand(String command) {
        return command.equalsIgnoreCase("remove") || command.equalsIgnoreCase("edit") ||
                command.equalsIgnoreCase("movehere") || command.equalsIgnoreCase("moveto") ||
                command.equalsIgnoreCase("align") || command.equalsIgnoreCase("updateinterval");
    }
}
