package dev.ua._klaidi4_yt_.spaceholoswitch.utils;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Asks the update server once, off the main thread, for the latest version. When it differs from
 * the running one, the console is warned and players who may use /spaceholo are told as they join.
 */
public class Updater implements Listener {
    /**
     * The system property spaceholoswitch.updateUrl, when set, replaces this part before the id.
     */
    private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=";
    private final SpaceHoloSwitch plugin;
    private volatile String latestVersion;

    public Updater(SpaceHoloSwitch plugin, int resourceId) {
        this.plugin = plugin;
        String url = System.getProperty("spaceholoswitch.updateUrl", UPDATE_URL) + resourceId;
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> check(url));
    }

    private void check(String url) {
        String currentVersion = plugin.getDescription().getVersion();
        try (InputStream in = new URL(url).openStream()) {
            String latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!latest.equals(currentVersion)) {
                latestVersion = latest;
                plugin.getLogger().warning("A new version is available: " + latest + " (running " + currentVersion + ")");
            }
        } catch (IOException e) {
            plugin.getLogger().warning("Could not check for updates: " + e);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (latestVersion != null && player.hasPermission("spaceholoswitch.command.spaceholo")) {
            player.sendMessage(Colorize.parseHEX("&#FFD93D✸ SpaceHoloSwitch &7- &fA new version is available: &#44D7A8"
                    + latestVersion + " &7(running " + plugin.getDescription().getVersion() + ")"));
        }
    }
}
