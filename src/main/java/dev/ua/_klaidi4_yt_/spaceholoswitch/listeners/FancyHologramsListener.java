package dev.ua._klaidi4_yt_.spaceholoswitch.listeners;

import de.oliver.fancyholograms.api.events.HologramShowEvent;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Keeps the FancyHolograms copies, display entities, from legacy clients, which see the
 * DecentHolograms copies instead.
 */
public class FancyHologramsListener implements Listener {
    private final SpaceHoloSwitch plugin;

    public FancyHologramsListener(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onHologramShow(HologramShowEvent event) {
        if (plugin.getViaVersionHook().isLegacyVersion(event.getPlayer())) {
            event.setCancelled(true);
        }
    }
}
