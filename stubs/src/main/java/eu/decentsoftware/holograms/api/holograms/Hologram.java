package eu.decentsoftware.holograms.api.holograms;

import eu.decentsoftware.holograms.api.DecentHologramsAPI;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import stubserver.YamlFiles;

/**
 * Stand-in for DecentHolograms' Hologram (stubs/): one page of lines at a location. A player sees
 * it when it is visible by default, or, when it is not, when the player is in its show-players
 * set. save() writes {@code holograms/<name>.yml} with its location, interval and lines, and load()
 * reads it back.
 */
public class Hologram {
    private final String name;
    private final List<HologramPage> pages = List.of(new HologramPage());
    private final Set<UUID> showPlayers = new HashSet<>();
    private Location location;
    private int updateInterval = 20;
    private boolean defaultVisibleState = true;

    public Hologram(String name, Location location) {
        this.name = name;
        this.location = location.clone();
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location.clone();
    }

    public void setLocation(Location location) {
        this.location = location.clone();
    }

    public HologramPage getPage(int index) {
        return pages.get(index);
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
    }

    public void setDefaultVisibleState(boolean defaultVisibleState) {
        this.defaultVisibleState = defaultVisibleState;
    }

    public void setShowPlayer(Player player) {
        showPlayers.add(player.getUniqueId());
    }

    public void removeShowPlayer(Player player) {
        showPlayers.remove(player.getUniqueId());
    }

    public boolean isVisible(Player player) {
        return defaultVisibleState || showPlayers.contains(player.getUniqueId());
    }

    public void save() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("location", YamlFiles.text(location));
        data.put("update-interval", updateInterval);
        data.put("lines", getPage(0).getLines().stream().map(HologramLine::getContent).toList());
        YamlFiles.write(file(), data);
    }

    /** The hologram a file written by save() holds, named after the file and visible by default. */
    public static Hologram load(File file) {
        Map<String, Object> data = YamlFiles.read(file);
        Hologram hologram = new Hologram(file.getName().substring(0, file.getName().length() - ".yml".length()),
                YamlFiles.location((String) data.get("location")));
        hologram.setUpdateInterval((Integer) data.get("update-interval"));
        ((List<?>) data.get("lines")).forEach(line -> hologram.getPage(0).getLines().add(new HologramLine(String.valueOf(line))));
        return hologram;
    }

    public void delete() {
        file().delete();
    }

    private File file() {
        return new File(DecentHologramsAPI.get().getHologramsFolder(), name + ".yml");
    }
}
