/*
 * Deletes a named hologram through both the DecentHolograms and FancyHolograms hooks, then asks
 * each hook whether the name still exists to decide what to report. Permission is checked before
 * arguments, and every reply text comes from the configured messages run through
 * Colorize.parseHEX.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.command.CommandSender;

public class RemoveSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public RemoveSubCommand(SpaceHoloSwitch plugin){
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {

        if (!sender.hasPermission("spaceholoswitch.command.remove")){
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }


        // The hologram name is read from args[1], so a call with only the subcommand word prints
        // the main usage lines instead.
        if (args.length < 2){
            plugin.getConfigManager().getSettings().messages.usage.main.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String name = args[1];

        // Both deletions always run, and the outcome is judged afterwards from the exists checks
        // rather than from any return value.
        plugin.getDecentHologramsHook().deleteHologram(name);
        plugin.getFancyHologramsHook().deleteHologram(name);

        boolean decentExists = plugin.getDecentHologramsHook().exists(name);
        boolean fancyExists = plugin.getFancyHologramsHook().exists(name);


        if (!decentExists && !fancyExists) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.hologram_removed));
        } else {
            // The tag of each hook that still reports the name is concatenated and passed as the
            // single format argument; if only FancyHolograms still has it, the argument is
            // "[FancyHolograms]".
            String error = String.format(
                    plugin.getConfigManager().getSettings().messages.errors.deletion_error,
                    (decentExists ? "[DecentHolograms] " : "") +
                            (fancyExists ? "[FancyHolograms]" : "")
            );
            sender.sendMessage(Colorize.parseHEX(error));
        }
    }
}
