/*
 * Moves a hologram that exists in both DecentHolograms and FancyHolograms to typed coordinates.
 * execute checks permission and argument count, then asks parseLocation for a target.
 * parseLocation sends its own error and returns null on failure. Only with a valid location does
 * execute check that both systems know the name and move both copies.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoveToSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public MoveToSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.moveto")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // Expects the name plus x, y and z; a world name in args[5] is optional.
        if (args.length < 5) {
            plugin.getConfigManager().getSettings().messages.usage.main
                    .forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String name = args[1];
        // The location is parsed before existence is checked, so bad coordinates or an unknown
        // world are reported even for a hologram that does not exist.
        Location newLocation = parseLocation(sender, args);
        // parseLocation has already sent the matching error, so the caller only stops here.
        if (newLocation == null) {
            return;
        }

        boolean decentExists = plugin.getDecentHologramsHook().exists(name);
        boolean fancyExists = plugin.getFancyHologramsHook().exists(name);

        if (decentExists && fancyExists) {
            plugin.getDecentHologramsHook().moveHologram(name, newLocation);
            plugin.getFancyHologramsHook().moveHologram(name, newLocation);
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.hologram_moved));
        } else {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
        }
    }

    /**
     * Returns null after sending either invalid_coordinates or world_not_found; the coordinates
     * are parsed first, so when both are bad the coordinate error is the one sent.
     */
    private Location parseLocation(CommandSender sender, String[] args) {
        try {
            // For a player, "~" takes that coordinate of where the player stands. The console has
            // no position, so its "~" is not a number and ends up in the NumberFormatException
            // branch.
            Location here = sender instanceof Player player ? player.getLocation() : null;
            // Example: a player at x 12.5 who sends "~ 70 -3" gets x 12.5, y 70.0 and z -3.0.
            double x = here != null && args[2].equals("~") ? here.getX() : Double.parseDouble(args[2]);
            double y = here != null && args[3].equals("~") ? here.getY() : Double.parseDouble(args[3]);
            double z = here != null && args[4].equals("~") ? here.getZ() : Double.parseDouble(args[4]);

            World world;
            // An explicit world name takes priority over the player's world; Bukkit.getWorld
            // returns null for an unknown name, which is handled below.
            if (args.length > 5) {
                world = Bukkit.getWorld(args[5]);
            } else if (sender instanceof Player player) {
                world = player.getWorld();
            } else {
                // The console gets no fallback world, so without a world argument it always ends
                // in world_not_found.
                world = null;
            }

            if (world == null) {
                sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.world_not_found));
                return null;
            }

            return new Location(world, x, y, z);
        } catch (NumberFormatException e) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.invalid_coordinates));
            return null;
        }
    }
}
