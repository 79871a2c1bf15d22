/*
 * Creates a hologram of the same name at the calling player's position in both DecentHolograms and
 * FancyHolograms. After both create calls it asks each system whether the name now exists. It
 * reports success only when both do; otherwise it names the systems that lack it.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public CreateSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.create")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // Only players can create, because the player's position supplies the location; the usage
        // check comes after this, so the console gets player_only even with no arguments.
        if (sender instanceof Player player) {
            if (args.length < 2) {
                plugin.getConfigManager().getSettings().messages.usage.main.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
                return;
            }

            String name = args[1];
            Location location = player.getLocation();

            // Both systems receive the same name and location with no prior check; success is
            // judged only afterwards, by querying existence.
            plugin.getDecentHologramsHook().createHologram(name, location);
            plugin.getFancyHologramsHook().createHologram(name, location);

            boolean decentExists = plugin.getDecentHologramsHook().exists(name);
            boolean fancyExists = plugin.getFancyHologramsHook().exists(name);

            if (decentExists && fancyExists) {
                player.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.hologram_created));
            } else {
                // The creation_error template is filled with the systems that lack the hologram:
                // if only FancyHolograms failed it gets "[FancyHolograms]", and if both failed it
                // gets "[DecentHolograms] [FancyHolograms]".
                String error = String.format(
                        plugin.getConfigManager().getSettings().messages.errors.creation_error,
                        (!decentExists ? "[DecentHolograms] " : "") + (!fancyExists ? "[FancyHolograms]" : "")
                );
                player.sendMessage(Colorize.parseHEX(error));
            }
        } else {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.player_only));
        }
    }
}
