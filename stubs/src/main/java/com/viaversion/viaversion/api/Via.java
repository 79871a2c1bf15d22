package com.viaversion.viaversion.api;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for ViaVersion's entry point (stubs/): answers with the protocol each online player of
 * the stand-in server joined with.
 */
public final class Via {
    private static final ViaAPI API = uuid -> {
        Player player = Bukkit.getPlayer(uuid);
        return player == null ? -1 : player.getProtocolVersion();
    };

    private Via() {
    }

    public static ViaAPI getAPI() {
        return API;
    }
}
