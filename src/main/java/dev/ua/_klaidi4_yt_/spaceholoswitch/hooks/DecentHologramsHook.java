/*
 * Wraps the DecentHolograms API behind name-based calls to create, delete, edit, move and query
 * holograms, and keeps its own list of holograms used to control per-player visibility. Most
 * methods look up the hologram by name on every call and work only on page 0, and most edits are
 * followed by save(). The constructor starts an asynchronous scan of the DecentHolograms hologram
 * folder, which refills the tracked list on the main thread and hides those holograms by default.
 * showToPlayer and hideFromPlayer then add or remove a viewer on every tracked hologram.
 * copyToFancy reads a hologram here and rebuilds it through the plugin's FancyHolograms hook.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.hooks;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import eu.decentsoftware.holograms.api.DHAPI;
import eu.decentsoftware.holograms.api.DecentHologramsAPI;
import eu.decentsoftware.holograms.api.holograms.Hologram;
import eu.decentsoftware.holograms.api.holograms.HologramManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DecentHologramsHook {
    private SpaceHoloSwitch plugin;
    /**
     * Holograms whose visibility this hook controls; it is filled by the folder scan, grows
     * through createHologram and createCopyHologram, and shrinks through deleteHologram. Holograms
     * that DecentHolograms knows but this list lacks are not touched by showToPlayer or
     * hideFromPlayer.
     */
    private final List<Hologram> allHolograms = new ArrayList<>();

    public DecentHologramsHook(SpaceHoloSwitch plugin) {
        this.plugin = plugin;
        // loadAllHolograms only schedules work and returns at once; when its scan finishes, it
        // replaces the list and runs initializeHolograms again on the main thread.
        loadAllHolograms();
        initializeHolograms();
    }

    /**
     * Reads names from the DecentHolograms manager directly, so the result also includes holograms
     * that are not in allHolograms.
     */
    public List<String> getHologramNames() {
        return DecentHologramsAPI.get().getHologramManager().getHolograms().stream()
                .map(Hologram::getName)
                .collect(Collectors.toList());
    }

    public void createHologram(String name, Location location) {
        HologramManager hologramManager = DecentHologramsAPI.get().getHologramManager();
        
        // An existing name makes the call return silently without touching that hologram, so the
        // caller cannot tell a new hologram from a skipped one.
        if (hologramManager.getHologram(name) != null) return;

        Hologram hologram = DHAPI.createHologram(name, location, true);
        // The new hologram starts with one placeholder line so it is visible and editable with
        // setline straight away; createCopyHologram leaves this step out so copied lines are not
        // preceded by it.
        DHAPI.addHologramLine(hologram, "SpaceHoloSwitch Blank line");
        hologramManager.registerHologram(hologram);
        allHolograms.add(hologram);
        hologram.save();
    }

    public void deleteHologram(String name) {
        Hologram hologram = DHAPI.getHologram(name);
        if (hologram != null) {
            DHAPI.removeHologram(name);
            allHolograms.remove(hologram);
        }
    }

    public void addLine(String name, String text) {
        Hologram hologram = DHAPI.getHologram(name);
        if (hologram != null) {
            DHAPI.addHologramLine(hologram, text);
            hologram.save();
        }
    }

    public void removeLine(String name, int line) {
        Hologram hologram = DHAPI.getHologram(name);
        // Line indexes are zero-based and only page 0 counts; with three lines, 0 to 2 are removed
        // and 3 or -1 are ignored without feedback.
        if (hologram != null && line >= 0 && line < hologram.getPage(0).getLines().size()) {
            DHAPI.removeHologramLine(hologram, line);
            hologram.save();
        }
    }

    /**
     * Empty when no hologram has this name; otherwise the page-0 lines as text, in display order.
     */
    public Optional<List<String>> getHologramLines(String name) {
        Hologram hologram = DHAPI.getHologram(name);
        if (hologram == null) return Optional.empty();

        return Optional.of(hologram.getPage(0).getLines().stream()
                .map(line -> line.getContent().toString())
                .collect(Collectors.toList()));
    }

    public void moveHologram(String name, Location location) {
        Hologram hologram = DHAPI.getHologram(name);
        if (hologram != null) {
            DHAPI.moveHologram(hologram, location);
            hologram.save();
        }
    }

    /**
     * Returns false for an unknown name or an out-of-range index, so the caller can choose between
     * a not-found or invalid-line message and a success message.
     */
    public boolean setLine(String name, int line, String text) {
        Hologram hologram = DHAPI.getHologram(name);
        if (hologram != null && line >= 0 && line < hologram.getPage(0).getLines().size()) {
            DHAPI.setHologramLine(hologram, line, text);
            hologram.save();
            return true;
        }
        return false;
    }

    public Optional<Location> getHologramLocation(String name) {
        Hologram hologram = DHAPI.getHologram(name);
        return hologram != null ? Optional.of(hologram.getLocation()) : Optional.empty();
    }

    public boolean lineExists(String name, int line) {
        Hologram hologram = DHAPI.getHologram(name);
        return hologram != null && line >= 0 && line < hologram.getPage(0).getLines().size();
    }

    public boolean exists(String name) {
        return DHAPI.getHologram(name) != null;
    }

    /**
     * Returns true only when a hologram with this name exists and received the new interval, which
     * is then saved.
     */
    public boolean setUpdateInterval(String name, int interval) {
        Hologram hologram = DHAPI.getHologram(name);
        if (hologram != null) {
            hologram.setUpdateInterval(interval);
            hologram.save();
            return true;
        }
        return false;
    }

    /**
     * Same as createHologram except that it adds no placeholder line, so a copy holds exactly the
     * lines added after it.
     */
    public void createCopyHologram(String name, Location location) {
        HologramManager hologramManager = DecentHologramsAPI.get().getHologramManager();

        if (hologramManager.getHologram(name) != null) return;

        Hologram hologram = DHAPI.createHologram(name, location, true);

        hologramManager.registerHologram(hologram);
        allHolograms.add(hologram);
        hologram.save();
    }

    /**
     * Copies position and page-0 lines only; the result is whether a hologram named newName exists
     * afterwards.
     */
    public boolean copyToFancy(String sourceName, String newName) {
        Hologram decentHologram = DHAPI.getHologram(sourceName);
        if (decentHologram == null) return false;

        Location location = decentHologram.getLocation();
        List<String> lines = decentHologram.getPage(0).getLines().stream()
                .map(line -> line.getContent().toString())
                .collect(Collectors.toList());

        // Creates an empty target and then appends the lines one at a time, which keeps the
        // source's page-0 order in the copy.
        plugin.getFancyHologramsHook().createCopyHologram(newName, location);

        for (String line : lines) {
            plugin.getFancyHologramsHook().addLine(newName, line);
        }

        return plugin.getFancyHologramsHook().exists(newName);
    }

    public void loadAllHolograms() {
        // Scan the hologram files off the main thread, then swap the list in on the main thread
        new BukkitRunnable() {
            @Override
            public void run() {
                try {
                    // The folder is found as a sibling of this plugin's data folder, so it depends
                    // on DecentHolograms using the standard plugins layout.
                    File hologramsFolder = new File(plugin.getDataFolder().getParentFile(),
                            "DecentHolograms/holograms");
                    if (!hologramsFolder.exists()) return;

                    File[] files = hologramsFolder.listFiles((dir, name) -> name.endsWith(".yml"));
                    if (files == null) return;

                    final List<Hologram> loaded = new ArrayList<>(files.length);
                    for (File file : files) {
                        // A file name minus ".yml" is taken as the hologram name, for example
                        // "shop.yml" becomes "shop"; files whose name DecentHolograms does not
                        // know are skipped.
                        String name = file.getName().replace(".yml", "");
                        Hologram hologram = DHAPI.getHologram(name);
                        if (hologram != null) {
                            loaded.add(hologram);
                        }
                    }

                    // The list is cleared and refilled inside the main-thread task, so
                    // showToPlayer and hideFromPlayer, which run on the main thread, never see a
                    // half-built list. An exception thrown inside this task is not caught by the
                    // surrounding catch, because the task runs later.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            allHolograms.clear();
                            allHolograms.addAll(loaded);
                            initializeHolograms();
                            plugin.getLogger().info("Loaded " + loaded.size() + " holograms");
                        }
                    }.runTask(plugin);

                } catch (Exception e) {
                    plugin.getLogger().log(Level.SEVERE, "Error loading holograms", e);
                }
            }
        }.runTaskAsynchronously(plugin);
    }

    /**
     * Hiding each tracked hologram by default means only players added through showToPlayer see
     * it. Each hologram is saved so the setting persists.
     */
    private void initializeHolograms() {
        for (Hologram hologram : allHolograms) {
            hologram.setDefaultVisibleState(false);
            hologram.save();
        }
    }

    /**
     * Adds the player to the viewers of every tracked hologram and saves each one.
     */
    public void showToPlayer(Player player) {
        for (Hologram hologram : allHolograms) {
            hologram.setShowPlayer(player);
            hologram.save();
        }
    }

    /**
     * Reverses showToPlayer for every tracked hologram; holograms created or loaded after the
     * player was shown are not affected until showToPlayer runs again.
     */
    public void hideFromPlayer(Player player) {
        for (Hologram hologram : allHolograms) {
            hologram.removeShowPlayer(player);
            hologram.save();
        }
    }
}
