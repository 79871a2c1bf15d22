/*
 * Appends a line of text to a hologram in both hooks, taking the text as everything after the
 * first three arguments so that it can contain spaces.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.editsubcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.command.CommandSender;

public class AddLineSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public AddLineSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {


        if (!sender.hasPermission("spaceholoswitch.command.edit")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        if (args.length < 4) {
            plugin.getConfigManager().getSettings().messages.usage.edit.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String hologramName = args[1];
        // The hologram must exist in both hooks; if either one lacks it, the not-found message is
        // sent and nothing is added.
        if (!plugin.getDecentHologramsHook().exists(hologramName) || !plugin.getFancyHologramsHook().exists(hologramName)) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
            return;
        }

        // Skips the first three arguments and their three separating spaces in the joined string.
        // For args "edit", "h1", "add", "Hello", "world" the offset is 4 + 2 + 3 + 3 = 12, leaving
        // "Hello world". This relies on String.join putting exactly one space between arguments.
        String text = String.join(" ", args)
                .substring(args[0].length() + args[1].length() + args[2].length() + 3);

        // Any exception from either hook gives the generic error; if DecentHolograms succeeds and
        // FancyHolograms throws, the line stays added in DecentHolograms only.
        try {
            plugin.getDecentHologramsHook().addLine(hologramName, text);
            plugin.getFancyHologramsHook().addLine(hologramName, text);
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.line_added));
        } catch (Exception e) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.generic_error));
        }
    }
}
