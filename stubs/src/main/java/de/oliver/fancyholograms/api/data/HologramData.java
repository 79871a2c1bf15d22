package de.oliver.fancyholograms.api.data;

import org.bukkit.Location;

/**
 * Stand-in for FancyHolograms' HologramData (stubs/): a hologram's name and location.
 */
public class HologramData {
    private final String name;
    private Location location;

    public HologramData(String name, Location location) {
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

    /** The stand-in keeps no hologram past the run, so this changes nothing. */
    public void setPersistent(boolean persistent) {
    }
}
