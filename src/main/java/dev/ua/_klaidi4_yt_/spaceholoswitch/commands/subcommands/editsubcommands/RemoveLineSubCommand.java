/*
 * Removes one numbered line from a hologram in both hooks, first checking that both hooks report
 * the line so that neither is changed when either one lacks it.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.editsubcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.command.CommandSender;

public class RemoveLineSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public RemoveLineSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.edit")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        if (args.length < 4) {
            plugin.getConfigManager().getSettings().messages.usage.edit.forEach(usageLine -> sender.sendMessage(Colorize.parseHEX(usageLine)));
            return;
        }

        // The catch handles only a failed parse of args[3]; the hologram name is at index 1 and
        // the line number at index 3, and other exceptions are not caught here.
        try {
            String hologramName = args[1];
            int line = Integer.parseInt(args[3]);

            // Validation goes through lineExists rather than a range check here, so whether a
            // number such as zero or a negative counts depends on each hook.
            if (!plugin.getDecentHologramsHook().lineExists(hologramName, line) ||
                    !plugin.getFancyHologramsHook().lineExists(hologramName, line)) {
                sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.line_not_exists));
                return;
            }

            // DecentHolograms is changed before FancyHolograms, and the success message is sent
            // whenever neither call throws.
            plugin.getDecentHologramsHook().removeLine(hologramName, line);
            plugin.getFancyHologramsHook().removeLine(hologramName, line);
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.line_removed));
        } catch (NumberFormatException e) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.invalid_line_number));
        }
    }
}
