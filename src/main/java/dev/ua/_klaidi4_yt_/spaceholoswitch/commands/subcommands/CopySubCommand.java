/*
 * Copies a hologram from one system into the other: a DecentHolograms source is copied into
 * FancyHolograms and a FancyHolograms source into DecentHolograms. It checks permission and
 * argument count, checks that the source exists in the chosen system, and hands the copy to that
 * system's hook. The hook's boolean result chooses the success or failure message.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.command.CommandSender;

public class CopySubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public CopySubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.copy")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // At least the system and the source name are needed; the new name is optional.
        if (args.length < 3) {
            sender.sendMessage(Colorize.parseHEX("&cUsage: /spaceholo copy <decent|fancy> <sourceHologram> [newName]"));
            return;
        }

        // Lowercased so the system choice is case-insensitive; hologram names are left exactly as
        // typed.
        String sourceSystem = args[1].toLowerCase();
        String sourceHologram = args[2];
        // Without a fourth argument the copy is named after the source plus a suffix, e.g. "spawn"
        // becomes "spawn-copy".
        String newName = args.length > 3 ? args[3] : sourceHologram + "-copy";

        boolean result = false;

        switch (sourceSystem) {
            case "decent":
                // Only the source is checked here; whether newName is already taken in the target
                // system is left to the hook's copy call.
                if (!plugin.getDecentHologramsHook().exists(sourceHologram)) {
                    sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
                    return;
                }
                // Decent is the source here, so the copy is created in FancyHolograms.
                result = plugin.getDecentHologramsHook().copyToFancy(sourceHologram, newName);
                break;

            case "fancy":
                if (!plugin.getFancyHologramsHook().exists(sourceHologram)) {
                    sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
                    return;
                }

                // The reverse direction: a FancyHolograms source is copied into DecentHolograms.
                result = plugin.getFancyHologramsHook().copyToDecent(sourceHologram, newName);
                break;

            default:
                sender.sendMessage(Colorize.parseHEX("&cInvalid hologram system! Use 'decent' or 'fancy'."));
                return;
        }

        if (result) {
            sender.sendMessage(Colorize.parseHEX("&#44D7A8✔ Hologram copied successfully! New name: " + newName));
        } else {
            sender.sendMessage(Colorize.parseHEX("&#FF6B6B✘ Failed to copy hologram!"));
        }
    }
}
