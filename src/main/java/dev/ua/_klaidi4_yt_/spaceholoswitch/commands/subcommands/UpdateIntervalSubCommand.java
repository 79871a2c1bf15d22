/*
 * Sets how often a named hologram refreshes, applying one non-negative interval to both hooks and
 * reporting which ones failed. Input goes through the permission check, then the argument count,
 * then number parsing, and only then touches the hooks.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.command.CommandSender;

public class UpdateIntervalSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public UpdateIntervalSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.updateinterval")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // Expects the hologram name at index 1 and the tick value at index 2.
        if (args.length < 3) {
            plugin.getConfigManager().getSettings().messages.usage.main.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String hologramName = args[1];
        int interval;

        try {
            interval = Integer.parseInt(args[2]);
            // Throwing here sends negative values to the same invalid-tick message as text that
            // does not parse; zero is accepted.
            if (interval < 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.invalid_tick_value));
            return;
        }

        // Both hooks are always called, even when the first fails, so a partial update is possible
        // and is reported as an error.
        boolean decentSuccess = plugin.getDecentHologramsHook().setUpdateInterval(hologramName, interval);
        boolean fancySuccess = plugin.getFancyHologramsHook().setUpdateInterval(hologramName, interval);

        if (decentSuccess && fancySuccess) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.interval_updated));
        } else {
            // Each failing hook adds its tag to the format argument; with only DecentHolograms
            // failing, the argument becomes "[DecentHolograms] ", trailing space included.
            String error = String.format(
                    plugin.getConfigManager().getSettings().messages.errors.interval_error,
                    (!decentSuccess ? "[DecentHolograms] " : "") +
                            (!fancySuccess ? "[FancyHolograms]" : "")
            );
            sender.sendMessage(Colorize.parseHEX(error));
        }
    }
}
