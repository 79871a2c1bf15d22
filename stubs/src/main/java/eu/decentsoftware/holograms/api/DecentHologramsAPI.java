package eu.decentsoftware.holograms.api;

import eu.decentsoftware.holograms.api.holograms.Hologram;
import eu.decentsoftware.holograms.api.holograms.HologramManager;

import java.io.File;

/**
 * Stand-in for DecentHolograms' entry point (stubs/): one in-memory hologram manager for each
 * stand-in server run, saving hologram files under the plugin's holograms folder and reading them
 * back at the next start.
 */
public final class DecentHologramsAPI {
    private static DecentHologramsAPI instance;
    private final HologramManager hologramManager = new HologramManager();
    private final File hologramsFolder;

    private DecentHologramsAPI(File dataFolder) {
        this.hologramsFolder = new File(dataFolder, "holograms");
    }

    /** Called by the stand-in server as it starts: registers each hologram saved in the holograms folder. */
    public static void start(File dataFolder) {
        instance = new DecentHologramsAPI(dataFolder);
        File[] files = instance.hologramsFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        for (File file : files == null ? new File[0] : files) {
            instance.hologramManager.registerHologram(Hologram.load(file));
        }
    }

    public static DecentHologramsAPI get() {
        return instance;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }

    public File getHologramsFolder() {
        return hologramsFolder;
    }
}
