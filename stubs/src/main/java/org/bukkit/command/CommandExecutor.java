package org.bukkit.command;

/**
 * Stand-in for Paper's CommandExecutor (stubs/).
 */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
