/*
 * Moves a hologram that exists in both DecentHolograms and FancyHolograms to the calling player's
 * current position. It checks permission, requires a player sender and a hologram name, and then
 * moves both copies, or neither, depending on whether both systems know the name.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoveHereSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public MoveHereSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.movehere")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // The usage check sits inside the player branch, so the console gets player_only whatever
        // arguments it sends.
        if (sender instanceof Player player) {

            if (args.length < 2) {
                plugin.getConfigManager().getSettings().messages.usage.main.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
                return;
            }

            String name = args[1];
            Location newLocation = player.getLocation();
            boolean decentExists = plugin.getDecentHologramsHook().exists(name);
            boolean fancyExists = plugin.getFancyHologramsHook().exists(name);

            // Moves happen only when both systems know the name; a hologram present in just one is
            // left in place and reported as not found.
            if (decentExists && fancyExists) {
                // The same Location instance goes to both hooks, so both copies are sent to the
                // player's current position.
                plugin.getDecentHologramsHook().moveHologram(name, newLocation);
                plugin.getFancyHologramsHook().moveHologram(name, newLocation);
                sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.hologram_moved));
            } else {
                sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
            }
        } else {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.player_only));
        }
    }
}
