/*
 * Replaces the text of one numbered line in a named hologram on both hooks. execute checks
 * permission and argument count, parseLineNumber turns index 3 into a non-negative number or
 * reports the error itself, the new text is joined from the remaining arguments, and handleResult
 * turns the two hook results into one reply.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands.subcommands.editsubcommands;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.SubCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;

import java.util.Arrays;

import org.bukkit.command.CommandSender;

public class SetLineSubCommand implements SubCommand {
    private final SpaceHoloSwitch plugin;

    public SetLineSubCommand(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {


        if (!sender.hasPermission("spaceholoswitch.command.edit")) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.no_permission));
            return;
        }

        // Five arguments are the minimum because the text starts at index 4 and must hold at least
        // one word.
        if (args.length < 5) {
            plugin.getConfigManager().getSettings().messages.usage.edit.forEach(line -> sender.sendMessage(Colorize.parseHEX(line)));
            return;
        }

        String hologramName = args[1];
        // Returns -1 when the argument is not a number or is negative, after the error message has
        // already been sent.
        int lineNumber = parseLineNumber(sender, args[3]);

        if (lineNumber == -1) return;

        // Rejoins the words from index 4 on with single spaces; for args of length 6 the text is
        // args[4] + " " + args[5].
        String newText = String.join(" ", Arrays.copyOfRange(args, 4, args.length));

        // Both hooks are always called, so one can be updated while the other fails.
        boolean decentSuccess = plugin.getDecentHologramsHook().setLine(hologramName, lineNumber, newText);
        boolean fancySuccess = plugin.getFancyHologramsHook().setLine(hologramName, lineNumber, newText);

        handleResult(sender, decentSuccess, fancySuccess);
    }

    /**
     * Uses -1 as the failure marker, which cannot clash with a valid result because negatives are
     * rejected.
     */
    private int parseLineNumber(CommandSender sender, String arg) {
        try {
            int lineNumber = Integer.parseInt(arg);
            // Negative numbers go to the same catch as unparsable text, as negative ticks do in
            // UpdateIntervalSubCommand.
            if (lineNumber < 0) throw new NumberFormatException();
            return lineNumber;
        } catch (NumberFormatException e) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.errors.invalid_line_number));
            return -1;
        }
    }

    /**
     * Sends the success message only when both hooks succeeded; otherwise the tags of the failed
     * hooks form the format argument of the line error, for example "[DecentHolograms]
     * [FancyHolograms]" when both failed.
     */
    private void handleResult(CommandSender sender, boolean decent, boolean fancy) {
        if (decent && fancy) {
            sender.sendMessage(Colorize.parseHEX(plugin.getConfigManager().getSettings().messages.success.line_updated));
        } else {
            String error = String.format(
                    plugin.getConfigManager().getSettings().messages.errors.line_error,
                    (!decent ? "[DecentHolograms] " : "") +
                            (!fancy ? "[FancyHolograms]" : "")
            );
            sender.sendMessage(Colorize.parseHEX(error));
        }
    }
}
