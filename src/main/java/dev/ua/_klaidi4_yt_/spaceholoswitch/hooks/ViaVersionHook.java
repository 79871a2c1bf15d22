/*
 * Classifies a player's client as legacy by asking the plugin's ViaVersion API for that player's
 * protocol number and comparing it with a fixed upper bound.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.hooks;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import org.bukkit.entity.Player;

public class ViaVersionHook {
    private static final int MAX_LEGACY_PROTOCOL = 761;
    private final SpaceHoloSwitch plugin;

    public ViaVersionHook(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
    }

    public boolean isLegacyVersion(Player player) {
        // A protocol number equal to MAX_LEGACY_PROTOCOL still counts as legacy.
        return plugin.getViaAPI().getPlayerVersion(player.getUniqueId()) <= MAX_LEGACY_PROTOCOL;
    }
}
