/*
 * Registering a taken name replaces the earlier hologram; unknown names give null.
 */
package eu.decentsoftware.holograms.api.holograms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DecentHolograms' HologramManager (stubs/): the registered holograms by name.
 */
public class HologramManager {
    private final Map<String, Hologram> holograms = new LinkedHashMap<>();

    public Collection<Hologram> getHolograms() {
        return new ArrayList<>(holograms.values());
    }

    public Hologram getHologram(String name) {
        return holograms.get(name);
    }

    public void registerHologram(Hologram hologram) {
        holograms.put(hologram.getName(), hologram);
    }

    public Hologram removeHologram(String name) {
        return holograms.remove(name);
    }
}
