package de.oliver.fancyholograms.api.events;

import de.oliver.fancyholograms.api.hologram.Hologram;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Stand-in for FancyHolograms' HologramShowEvent (stubs/): fired before a hologram is shown to a
 * player; cancelling it keeps the hologram from that player.
 */
public class HologramShowEvent extends Event implements Cancellable {
    private final Hologram hologram;
    private final Player player;
    private boolean cancelled;

    public HologramShowEvent(Hologram hologram, Player player) {
        this.hologram = hologram;
        this.player = player;
    }

    public Hologram getHologram() {
        return hologram;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
