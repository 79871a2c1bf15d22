package de.oliver.fancyholograms.api.data;

import org.bukkit.Location;

/**
 * Stand-in for FancyHolograms' HologramData (stubs/): a hologram's name, location and whether it
 * outlives a restart.
 */
public class HologramData {
    private final String name;
    private Location location;
    private boolean persistent;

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

    /** A persistent hologram is kept from the stand-in server's stop to its next start. */
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
