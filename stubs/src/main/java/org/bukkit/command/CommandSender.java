package org.bukkit.command;

/**
 * Stand-in for Paper's CommandSender (stubs/).
 */
public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
