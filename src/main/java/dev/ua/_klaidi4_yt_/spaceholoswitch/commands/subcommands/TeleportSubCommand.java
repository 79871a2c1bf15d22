/*
 * Teleports the player who runs it to a hologram found by name, using the location reported by the
 * DecentHolograms hook only. Console and other non-player senders get the player-only message, but
 * only after passing the permission check.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public TeleportSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.teleport")){
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // Arguments are checked inside the player branch, so a non-player sender sees the
        // player-only message even when arguments are missing.
        if (sender instanceof Player player) {

            if (args.length < 2) {
                plugin.getConfigManager().getSettings().messages.usage.main.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
                return;
            }

            String hologramName = args[1];
            Optional<Location> location = plugin.getDecentHologramsHook().getHologramLocation(hologramName);

            if (location.isEmpty()) {
                player.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
                return;
            }

            // Location.add changes the location in place and returns it, so the target sits 1.5
            // blocks above the hologram's stored point; for y = 64.0 the player is sent to y =
            // 65.5. The success message follows right after the asynchronous teleport is
            // requested, without waiting for it to finish.
            player.teleportAsync(location.get().add(0, 1.5, 0));

            player.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.teleported));
        } else {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.player_only));
        }
    }
}
