package dev.ua._klaidi4_yt_.spaceholoswitch.listeners;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Shows the DecentHolograms holograms to a legacy client as it joins and hides them from any
 * other, the rule ReloadSubCommand applies to players already online.
 */
public class DecentHologramsListener implements Listener {
    private final SpaceHoloSwitch plugin;

    public DecentHologramsListener(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (plugin.getViaVersionHook().isLegacyVersion(player)) {
            plugin.getDecentHologramsHook().showToPlayer(player);
        } else {
            plugin.getDecentHologramsHook().hideFromPlayer(player);
        }
    }
}
