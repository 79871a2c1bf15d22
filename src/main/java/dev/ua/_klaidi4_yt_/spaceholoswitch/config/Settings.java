/*
 * Holds the plugin's player-facing text as a tree of ConfigLib configuration classes, where each
 * public field's initializer is its default and the nested classes group the text by purpose:
 * usage help, errors, successes and the paged hologram list. The strings carry "&"-prefixed
 * formatting codes and placeholder tokens ("%s", "%d", "{page}", "{total}", "{name}", "{target}")
 * that the code sending them must replace before display. Renaming a field changes the key stored
 * in the configuration file, so existing files would lose that value.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.config;

import de.exlll.configlib.Configuration;

import java.util.Arrays;
import java.util.List;

@Configuration
public class Settings {
    /**
     * Root of the message tree; starting it already built means a fresh Settings carries every
     * default without any file being read.
     */
    public Messages messages = new Messages();

    /**
     * Groups the four message categories, so each is reached as messages.usage, messages.errors,
     * messages.success or messages.list.
     */
    @Configuration
    public static class Messages {
        public UsageMessages usage = new UsageMessages();
        public ErrorMessages errors = new ErrorMessages();
        public SuccessMessages success = new SuccessMessages();
        public ListMessages list = new ListMessages();

        @Configuration
        public static class UsageMessages {
            /**
             * Sent line by line as the main help screen; the empty strings give blank spacer lines
             * and the first and last entries frame the block. Arrays.asList gives a fixed-size
             * list, so callers can change entries but cannot add or remove them.
             */
            public List<String> main = Arrays.asList(
                    "&8&m----------------------------------------",
                    "&#FFD93D✸ SpaceHoloSwitch &7- &fCommand Help",
                    "",
                    "&#44D7A8/spaceholo create <name> &7- Create new hologram",
                    "&#44D7A8/spaceholo remove <name> &7- Delete hologram",
                    "&#44D7A8/spaceholo edit <name> &7- Edit hologram lines",
                    "&#44D7A8/spaceholo list [page] &7- List all holograms",
                    "&#44D7A8/spaceholo teleport <name> &7- Teleport to hologram",
                    "&#44D7A8/spaceholo align <name> &7- Align holograms",
                    "&#44D7A8/spaceholo reload &7- Reload configuration",
                    "&#44D7A8/spaceholo updateinterval <name> <ticks> &7- Set update interval",
                    "",
                    "&8&m----------------------------------------"
            );
            /**
             * Help for the edit subcommands only; line numbers in these commands are given by the
             * player, and the hooks check each index against the current line count.
             */
            public List<String> edit = Arrays.asList(
                    "&8&m----------------------------------------",
                    "&#FFD93D✸ Hologram Edit &7- &fCommand Help",
                    "",
                    "&#44D7A8/spaceholo edit <name> addline <text> &7- Add new line",
                    "&#44D7A8/spaceholo edit <name> removeline <number> &7- Remove line",
                    "&#44D7A8/spaceholo edit <name> setline <number> <text> &7- Edit line content",
                    "",
                    "&8&m----------------------------------------"
            );
        }

        /**
         * Failure replies; the entries containing "%s" expect one formatted argument, such as an
         * exception message, in that position.
         */
        @Configuration
        public static class ErrorMessages {
            public String no_permission = "&#FF6B6B✘ You don't have permission!";
            public String player_only = "&#FF6B6B✘ Only players can use this command!";
            public String hologram_not_found = "&#FF6B6B✘ Hologram not found!";
            public String invalid_line_number = "&#FF6B6B✘ Invalid line number!";
            public String invalid_coordinates = "&#FF6B6B✘ Invalid coordinates!";
            public String world_not_found = "&#FF6B6B✘ World not found!";
            public String line_not_exists = "&#FF6B6B✘ Line does not exist!";
            public String generic_error = "&#FF6B6B✘ An error occurred!";
            public String position_error = "&#FF6B6B✘ Position retrieval error!";
            public String no_lines_decents = "&#FF6B6B✘ No lines in DecentHolograms!";
            public String unknown_subcommand = "&#FF6B6B✘ Unknown subcommand!";
            public String unknown_command  = "&#FF6B6B✘ Unknown command!";
            /**
             * The "%s" here is filled positionally, for example with String.format, so a value
             * "file locked" yields "Deletion error: file locked" after the prefix.
             */
            public String deletion_error = "&#FF6B6B✘ Deletion error: %s";
            public String invalid_tick_value = "&#FF6B6B✘ Invalid tick value!";
            public String interval_error = "&#FF6B6B✘ Interval error: %s";
            public String line_error = "&#FF6B6B✘ Line edit error: %s";
            public String creation_error = "&#FF6B6B✘ Creation error: %s";
            /**
             * The accepted words "decent" and "fancy" are written into the text itself, so
             * changing the parser's keywords means editing this default too.
             */
            public String invalid_source = "&#FF6B6B✘ Invalid source type! Use 'decent' or 'fancy'";
            public String copy_error = "&#FF6B6B✘ Failed to copy hologram!";
            public String copy_failed = "&#FF6B6B✘ Failed to copy hologram!";
        }

        /**
         * Confirmation replies; only hologram_copied has a placeholder, "{target}", which is
         * replaced by name and not by position.
         */
        @Configuration
        public static class SuccessMessages {
            public String line_added = "&#44D7A8✔ Line added successfully!";
            public String line_removed = "&#44D7A8✔ Line removed successfully!";
            public String line_updated = "&#44D7A8✔ Line updated successfully!";
            public String holograms_aligned = "&#44D7A8✔ Holograms aligned!";
            public String hologram_created = "&#44D7A8✔ Holograms created!";
            public String hologram_moved = "&#44D7A8✔ Hologram moved!";
            public String hologram_removed = "&#44D7A8✔ Holograms deleted!";
            public String config_reloaded = "&#C563F2⚙ Configuration reloaded!";
            public String teleported = "&#44D7A8✈ Teleported to hologram!";
            public String interval_updated = "&#44D7A8⏱ Update interval set!";
            public String hologram_copied = "&#44D7A8✔ Copied to {target} successfully!";
        }

        /**
         * Pieces of the paged hologram list, which the list view assembles from a header, one
         * entry per hologram with a hover tooltip, and page navigation buttons.
         */
        @Configuration
        public static class ListMessages {
            /**
             * The embedded "\n" splits the header into a title line and a divider line; "{page}"
             * and "{total}" take the current page and the page count, for example "Page 2/5".
             */
            public String header = "&#FFD93D✸ Hologram List &#888888(Page {page}/{total})\n&8&m----------------------------------------";
            public String hover = "&eClick to teleport\n&7Hologram: &f{name}";
            public String footer_prev = "&e« Previous";
            public String footer_next = "&eNext »";
            public String footer_page = " &7Page {page}";
            public String no_holograms = "&#FF6B6B✘ No holograms available!";
            /**
             * Colour prefixes put in front of a page button depending on whether that page can be
             * reached, for example the previous button on page 1.
             */
            public String page_button_enabled_color = "&#44D7A8";
            public String page_button_disabled_color = "&#888888";
            /**
             * Uses the positional "%d" instead of "{page}", so it must go through integer
             * formatting and not token replacement.
             */
            public String page_button_hover = "&eClick to go to page %d";
        }
    }
}
