package de.oliver.fancyholograms.api;

import de.oliver.fancyholograms.api.data.TextHologramData;
import de.oliver.fancyholograms.api.hologram.Hologram;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.YamlFiles;

/**
 * Stand-in for FancyHolograms' entry point (stubs/): one in-memory hologram manager for each
 * stand-in server run. The persistent text holograms are written to holograms.yml in the plugin's
 * folder when the server stops and read back when it starts.
 */
public final class FancyHologramsPlugin {
    private static FancyHologramsPlugin instance;
    private final HologramManager hologramManager = new HologramManager();
    private final File file;

    private FancyHologramsPlugin(File dataFolder) {
        this.file = new File(dataFolder, "holograms.yml");
    }

    /** Called by the stand-in server as it starts: registers the holograms kept at the last stop. */
    public static void start(File dataFolder) {
        instance = new FancyHologramsPlugin(dataFolder);
        if (!instance.file.exists()) {
            return;
        }
        Map<String, Map<String, Object>> holograms = YamlFiles.read(instance.file);
        holograms.forEach((name, saved) -> {
            TextHologramData data = new TextHologramData(name, YamlFiles.location((String) saved.get("location")));
            data.setTextUpdateInterval((Integer) saved.get("update-interval"));
            data.setText(((List<?>) saved.get("lines")).stream().map(String::valueOf).toList());
            data.setPersistent(true);
            instance.hologramManager.addHologram(instance.hologramManager.create(data));
        });
    }

    /** Called by the stand-in server as it stops: writes the persistent text holograms. */
    public void stop() {
        Map<String, Object> holograms = new LinkedHashMap<>();
        for (Hologram hologram : hologramManager.getHolograms()) {
            if (hologram.getData().isPersistent() && hologram.getData() instanceof TextHologramData data) {
                Map<String, Object> saved = new LinkedHashMap<>();
                saved.put("location", YamlFiles.text(data.getLocation()));
                saved.put("update-interval", data.getTextUpdateInterval());
                saved.put("lines", data.getText());
                holograms.put(hologram.getName(), saved);
            }
        }
        YamlFiles.write(file, holograms);
    }

    public static FancyHologramsPlugin get() {
        return instance;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }
}
