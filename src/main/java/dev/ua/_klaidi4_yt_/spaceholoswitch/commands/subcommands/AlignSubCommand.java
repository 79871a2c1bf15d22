/*
 * Aligns a hologram that exists under the same name in both DecentHolograms and FancyHolograms by
 * moving only the DecentHolograms copy up or down. It checks permission and arguments, requires
 * the hologram and its location in both systems, and counts the DecentHolograms lines. It then
 * derives a new Y from the FancyHolograms Y and moves the DecentHolograms hologram there, keeping
 * its own X, Z and world.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.List;
import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class AlignSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;
    /**
     * Vertical spacing per line in blocks, used as the per-line step when the target height is
     * computed.
     */
    private static final double LINE_HEIGHT = 0.25;

    public AlignSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("spaceholoswitch.command.align")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        if (args.length < 2) {
            plugin.getConfigManager().getSettings().messages.usage.main.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String hologramName = args[1];
        boolean decentExists = plugin.getDecentHologramsHook().exists(hologramName);
        boolean fancyExists = plugin.getFancyHologramsHook().exists(hologramName);

        // Both systems must know the name; a hologram present in only one of them is reported as
        // not found.
        if (!decentExists || !fancyExists) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.hologram_not_found));
            return;
        }

        Optional<Location> decentLocOpt = plugin.getDecentHologramsHook().getHologramLocation(hologramName);
        Optional<Location> fancyLocOpt = plugin.getFancyHologramsHook().getHologramLocation(hologramName);

        if (decentLocOpt.isEmpty() || fancyLocOpt.isEmpty()) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.position_error));
            return;
        }

        // Copies are taken so that setY below changes only this local Location, not the object the
        // hook returned.
        Location decentLoc = decentLocOpt.get().clone();
        Location fancyLoc = fancyLocOpt.get().clone();

        // A missing line list counts as zero lines and is rejected below, so the height formula
        // always works with at least one line.
        int decentLines = plugin.getDecentHologramsHook().getHologramLines(hologramName).map(List::size).orElse(0);

        if (decentLines == 0) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_lines_decents));
            return;
        }

        // Raise the DecentHolograms hologram above the FancyHolograms one by the height of its lines
        double targetY = fancyLoc.getY() + (decentLines - 1) * LINE_HEIGHT + LINE_HEIGHT;
        // The formula reduces to fancy Y plus lines times 0.25: with 4 lines and a fancy Y of
        // 70.0, the target is 70.0 + 0.75 + 0.25 = 71.0.
        decentLoc.setY(targetY);

        plugin.getDecentHologramsHook().moveHologram(hologramName, decentLoc);

        sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.holograms_aligned));
    }
}
