/*
 * After a permission check, sends one of the two configured usage lists line by line, each
 * colorized. The list is chosen by the first argument.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.config.Settings;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.List;

import org.bukkit.command.CommandSender;

public class HelpSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public HelpSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.help")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        Settings.Messages.UsageMessages usage = plugin.getConfigManager().getSettings().messages.usage;

        // Only "edit" in any letter case selects the edit usage; no argument, or any other word,
        // falls back to the main usage.
        if (args.length > 1 && args[1].equalsIgnoreCase("edit")) {
            sendMessages(sender, usage.edit);
        } else {
            sendMessages(sender, usage.main);
        }
    }

    private void sendMessages(CommandSender sender, List<String> messages) {
        messages.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
    }
}
