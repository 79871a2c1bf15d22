package org.bukkit.scheduler;

/**
 * Stand-in for Paper's BukkitTask (stubs/): what scheduling hands back; nothing reads it.
 */
public interface BukkitTask {
}
