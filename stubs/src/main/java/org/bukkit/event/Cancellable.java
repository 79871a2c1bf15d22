package org.bukkit.event;

/**
 * Stand-in for Paper's Cancellable (stubs/): whoever fires the event reads it back afterwards.
 */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
