/*
 * Single-method handler contract; dispatch passes the sender and all arguments, name included.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.commands;

import org.bukkit.command.CommandSender;

public interface SubCommand {
    void execute(CommandSender sender, String[] args);
}
