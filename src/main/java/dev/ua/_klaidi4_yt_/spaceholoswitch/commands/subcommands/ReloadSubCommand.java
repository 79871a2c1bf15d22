/*
 * Reloads the configuration and the DecentHolograms holograms, then reapplies DecentHolograms
 * visibility for every online player, based on whether the ViaVersion hook reports that player's
 * version as legacy. A confirmation message is sent last.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public ReloadSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.reload")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        plugin.getConfigManager().reloadConfigs();
        // Holograms are reloaded before the loop so that the per-player visibility set below
        // applies to the freshly loaded set.
        plugin.getDecentHologramsHook().loadAllHolograms();

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players the ViaVersion hook reports as legacy are shown the DecentHolograms
            // holograms; every other player has them hidden.
            if (plugin.getViaVersionHook().isLegacyVersion(player)) {
                plugin.getDecentHologramsHook().showToPlayer(player);
            } else {
                plugin.getDecentHologramsHook().hideFromPlayer(player);
            }
        }

        sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.config_reloaded));
    }
}
