/*
 * Routes hologram edit commands to line-editing actions. The constructor fills a name-to-handler
 * table. After checking permission and argument count, execute looks up the lowercased third
 * argument and passes the unchanged argument array to the matching handler. If no handler matches,
 * the sender gets an unknown-subcommand message.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.editsubcommands.AddLineSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.editsubcommands.RemoveLineSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.editsubcommands.SetLineSubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class EditSubCommand implements SubCommand {
    /**
     * Edit actions keyed by lowercase name; the lookup in execute relies on the lowercasing done
     * there.
     */
    private final Map<String, SubCommand> subCommands = new HashMap<>();
    private final SpaceHoloSwitch plugin;

    public EditSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
        // Runs after plugin is assigned, because each edit action is constructed with it; swapping
        // the two lines would give them null.
        registerSubCommands();
    }

    private void registerSubCommands() {
        subCommands.put("addline", new AddLineSubCommand(plugin));
        subCommands.put("removeline", new RemoveLineSubCommand(plugin));
        subCommands.put("setline", new SetLineSubCommand(plugin));
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.edit")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // args[1] holds the hologram and args[2] the action, so fewer than three arguments cannot
        // name an action.
        if (args.length < 3) {
            plugin.getConfigManager().getSettings().messages.usage.edit.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String subCommandName = args[2].toLowerCase();
        SubCommand subCommand = subCommands.get(subCommandName);

        if (subCommand != null) {
            // The whole array is passed on unchanged, so the edit action reads the hologram and
            // its own parameters by the same indices.
            subCommand.execute(sender, args);
        } else {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.unknown_subcommand));
        }
    }
}
