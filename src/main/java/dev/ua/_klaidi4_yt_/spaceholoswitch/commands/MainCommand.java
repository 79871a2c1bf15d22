/*
 * Routes the plugin's root command to one of twelve subcommand handlers keyed by lowercase name.
 * The constructor fills the map once, so later calls to onCommand only look up a handler and
 * delegate to it, and every handler is given the same plugin instance. onCommand first checks one
 * root permission. With no arguments it prints the configured help lines. Otherwise it dispatches
 * on the first argument and answers an unrecognised name with a configured error message.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.AlignSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.CopySubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.CreateSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.EditSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.HelpSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.ListSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.MoveHereSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.MoveToSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.ReloadSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.RemoveSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.TeleportSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.UpdateIntervalSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class MainCommand implements CommandExecutor {

    /**
     * Keys are lowercase literals and onCommand lowercases args[0] before the lookup, so "Create"
     * and "CREATE" both reach the create handler.
     */
    private final Map<String, SubCommand> subCommands = new HashMap<>();
    private final SpaceHoloSwitch plugin;

    public MainCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
        // Registration runs after plugin is assigned because every handler is built with it;
        // swapping these two lines would pass null to each constructor.
        registerSubCommands();
    }

    private void registerSubCommands() {
        subCommands.put("create", new CreateSubCommand(plugin));
        subCommands.put("remove", new RemoveSubCommand(plugin));
        subCommands.put("edit", new EditSubCommand(plugin));
        subCommands.put("movehere", new MoveHereSubCommand(plugin));
        subCommands.put("moveto", new MoveToSubCommand(plugin));
        subCommands.put("align", new AlignSubCommand(plugin));
        subCommands.put("reload", new ReloadSubCommand(plugin));
        subCommands.put("help", new HelpSubCommand(plugin));
        subCommands.put("updateinterval", new UpdateIntervalSubCommand(plugin));
        subCommands.put("teleport", new TeleportSubCommand(plugin));
        subCommands.put("list", new ListSubCommand(plugin));
        subCommands.put("copy", new CopySubCommand(plugin));
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, String[] args) {

        // A sender without this node gets only the configured no-permission message; no subcommand
        // runs and no help is shown.
        if (!sender.hasPermission("spaceholoswitch.command.spaceholo")) {
            sender.sendMessage(Colorize.parseHEX(
                    this.plugin.getConfigManager().getSettings().messages.errors.no_permission
            ));
            // Returning true tells Bukkit the command was handled, so it does not print the usage
            // text from the plugin descriptor; every path here returns true.
            return true;
        }

        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        SubCommand subCommand = subCommands.get(args[0].toLowerCase());

        if (subCommand != null) {
            // The whole argument array is passed on unchanged, so the handler sees its own name at
            // index 0 and its parameters from index 1.
            subCommand.execute(sender, args);
        } else {
            sender.sendMessage(Colorize.parseHEX(
                    this.plugin.getConfigManager().getSettings().messages.errors.unknown_command
            ));
        }

        return true;
    }

    private void sendHelp(CommandSender sender) {
        // The help lines are read from the current settings on every call rather than cached in
        // this class.
        List<String> helpMessages = this.plugin.getConfigManager().getSettings().messages.usage.main;
        helpMessages.forEach(msg -> sender.sendMessage(Colorize.parseHEX(msg)));
    }
}
