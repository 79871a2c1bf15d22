package eu.decentsoftware.holograms.api;

import eu.decentsoftware.holograms.api.holograms.Hologram;
import eu.decentsoftware.holograms.api.holograms.HologramLine;

import java.util.List;

import org.bukkit.Location;

/**
 * Stand-in for DecentHolograms' static API (stubs/): edits the holograms of DecentHologramsAPI's
 * manager; lines live on page 0.
 */
public final class DHAPI {
    private DHAPI() {
    }

    /** Creates and registers the hologram, saving its file when saveToFile is set. */
    public static Hologram createHologram(String name, Location location, boolean saveToFile) {
        Hologram hologram = new Hologram(name, location);
        DecentHologramsAPI.get().getHologramManager().registerHologram(hologram);
        if (saveToFile) {
            hologram.save();
        }
        return hologram;
    }

    public static Hologram getHologram(String name) {
        return DecentHologramsAPI.get().getHologramManager().getHologram(name);
    }

    /** Unregisters the hologram and deletes its file. */
    public static void removeHologram(String name) {
        Hologram hologram = DecentHologramsAPI.get().getHologramManager().removeHologram(name);
        if (hologram != null) {
            hologram.delete();
        }
    }

    public static void moveHologram(Hologram hologram, Location location) {
        hologram.setLocation(location);
    }

    public static void addHologramLine(Hologram hologram, String content) {
        lines(hologram).add(new HologramLine(content));
    }

    public static void setHologramLine(Hologram hologram, int index, String content) {
        lines(hologram).get(index).setContent(content);
    }

    public static void removeHologramLine(Hologram hologram, int index) {
        lines(hologram).remove(index);
    }

    private static List<HologramLine> lines(Hologram hologram) {
        return hologram.getPage(0).getLines();
    }
}
