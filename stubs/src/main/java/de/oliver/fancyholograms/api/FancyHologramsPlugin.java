package de.oliver.fancyholograms.api;

import de.oliver.fancyholograms.api.data.TextHologramData;
import de.oliver.fancyholograms.api.hologram.Hologram;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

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
    @SuppressWarnings("unchecked")
    public static void start(File dataFolder) {
        instance = new FancyHologramsPlugin(dataFolder);
        if (!instance.file.exists()) {
            return;
        }
        Map<String, Map<String, Object>> holograms;
        try {
            holograms = new Yaml().load(Files.readString(instance.file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        holograms.forEach((name, saved) -> {
            String[] at = ((String) saved.get("location")).split(":");
            TextHologramData data = new TextHologramData(name, new Location(Bukkit.getWorld(at[0]),
                    Double.parseDouble(at[1]), Double.parseDouble(at[2]), Double.parseDouble(at[3])));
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
                Location location = data.getLocation();
                Map<String, Object> saved = new LinkedHashMap<>();
                saved.put("location", location.getWorld().getName() + ":" + location.getX() + ":" + location.getY() + ":" + location.getZ());
                saved.put("update-interval", data.getTextUpdateInterval());
                saved.put("lines", data.getText());
                holograms.put(hologram.getName(), saved);
            }
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.writeString(file.toPath(), new Yaml(options).dump(holograms), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FancyHologramsPlugin get() {
        return instance;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }
}
