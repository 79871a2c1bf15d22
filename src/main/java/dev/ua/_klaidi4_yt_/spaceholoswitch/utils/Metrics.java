package dev.ua._klaidi4_yt_.spaceholoswitch.utils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for this plugin. The build shades bStats and relocates it under this plugin's
 * libraries package, as bStats requires.
 */
public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
