/*
 * Keys are names, so adding under a taken name replaces the earlier hologram; every show passes
 * through Hologram.show and its cancellable HologramShowEvent.
 */
package de.oliver.fancyholograms.api;

import de.oliver.fancyholograms.api.data.HologramData;
import de.oliver.fancyholograms.api.hologram.Hologram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Stand-in for FancyHolograms' HologramManager (stubs/): the holograms by name. An added hologram
 * is shown to every online player, and every hologram to a player who joins.
 */
public class HologramManager implements Listener {
    private final Map<String, Hologram> holograms = new LinkedHashMap<>();

    public Collection<Hologram> getHolograms() {
        return new ArrayList<>(holograms.values());
    }

    public Optional<Hologram> getHologram(String name) {
        return Optional.ofNullable(holograms.get(name));
    }

    public Hologram create(HologramData data) {
        return new Hologram(data);
    }

    public void addHologram(Hologram hologram) {
        holograms.put(hologram.getName(), hologram);
        Bukkit.getOnlinePlayers().forEach(hologram::show);
    }

    public void removeHologram(Hologram hologram) {
        holograms.remove(hologram.getName());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        holograms.values().forEach(hologram -> hologram.show(player));
    }
}
