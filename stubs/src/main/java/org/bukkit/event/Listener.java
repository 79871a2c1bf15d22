package org.bukkit.event;

/**
 * Stand-in for Paper's Listener (stubs/).
 */
public interface Listener {
}
