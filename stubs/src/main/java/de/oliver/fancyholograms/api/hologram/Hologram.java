package de.oliver.fancyholograms.api.hologram;

import de.oliver.fancyholograms.api.data.HologramData;
import de.oliver.fancyholograms.api.events.HologramShowEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for FancyHolograms' Hologram (stubs/): its data and the players it is shown to. Before
 * it is shown to a player it fires HologramShowEvent; a cancelled show leaves the player out.
 */
public class Hologram {
    private final HologramData data;
    private final Set<UUID> viewers = new LinkedHashSet<>();

    public Hologram(HologramData data) {
        this.data = data;
    }

    public String getName() {
        return data.getName();
    }

    public HologramData getData() {
        return data;
    }

    /** Nothing is drawn by the stand-in, so there is nothing to redraw; the data is already current. */
    public void forceUpdate() {
    }

    public void show(Player player) {
        HologramShowEvent event = new HologramShowEvent(this, player);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            viewers.add(player.getUniqueId());
        }
    }

    public boolean isViewer(Player player) {
        return viewers.contains(player.getUniqueId());
    }
}
