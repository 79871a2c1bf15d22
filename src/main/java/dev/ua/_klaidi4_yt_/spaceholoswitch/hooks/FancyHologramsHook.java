/*
 * Offers the same name-based hologram operations as the DecentHolograms hook, but on
 * FancyHolograms, looking the hologram up in its manager on each call. Line operations only act on
 * text holograms: for any other type they do nothing or return false or empty. Each edit copies
 * the current text into a new list, changes it, sets the list back and calls forceUpdate so the
 * change is shown. copyToDecent reads a text hologram here and rebuilds it through the plugin's
 * DecentHolograms hook.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch.hooks;

import de.oliver.fancyholograms.api.FancyHologramsPlugin;
import de.oliver.fancyholograms.api.HologramManager;
import de.oliver.fancyholograms.api.data.HologramData;
import de.oliver.fancyholograms.api.data.TextHologramData;
import de.oliver.fancyholograms.api.hologram.Hologram;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.bukkit.Location;

public class FancyHologramsHook {
    private final SpaceHoloSwitch spaceHoloSwitch;

    public FancyHologramsHook(SpaceHoloSwitch plugin) {
        this.spaceHoloSwitch = plugin;
    }

    public List<String> getHologramNames() {
        return FancyHologramsPlugin.get().getHologramManager().getHolograms().stream()
                .map(Hologram::getName)
                .collect(Collectors.toList());
    }

    public void createHologram(String hologramName, Location location) {
        HologramManager hologramManager = FancyHologramsPlugin.get().getHologramManager();
        // A text hologram seeded with one placeholder line and marked persistent; create only
        // builds the object, and addHologram registers it with the manager.
        TextHologramData hologramData = new TextHologramData(hologramName, location);

        hologramData.setText(Arrays.asList("SpaceHoloSwitch Blank line"));
        hologramData.setPersistent(true);
        Hologram hologram = hologramManager.create(hologramData);
        hologramManager.addHologram(hologram);
    }

    public boolean exists(String name) {
        return FancyHologramsPlugin.get().getHologramManager().getHologram(name).isPresent();
    }

    public void deleteHologram(String name) {
        FancyHologramsPlugin.get().getHologramManager().getHologram(name).ifPresent(hologram ->
                FancyHologramsPlugin.get().getHologramManager().removeHologram(hologram)
        );
    }

    public void addLine(String name, String text) {
        // An unknown name or a hologram that is not a text hologram is skipped silently; otherwise
        // the text is appended as the last line.
        FancyHologramsPlugin.get().getHologramManager().getHologram(name).ifPresent(hologram -> {
            HologramData holoData = hologram.getData();
            if (holoData instanceof TextHologramData textData) {
                List<String> newLines = new ArrayList<>(textData.getText());
                newLines.add(text);
                textData.setText(newLines);
                hologram.forceUpdate();
            }
        });
    }

    public void removeLine(String name, int line) {
        FancyHologramsPlugin.get().getHologramManager().getHologram(name).ifPresent(hologram -> {
            HologramData holoData = hologram.getData();
            if (holoData instanceof TextHologramData textData) {
                List<String> lines = new ArrayList<>(textData.getText());
                // Zero-based; with two lines only 0 and 1 are removed, and any other index leaves
                // the hologram unchanged without forceUpdate.
                if (line >= 0 && line < lines.size()) {
                    lines.remove(line);
                    textData.setText(lines);
                    hologram.forceUpdate();
                }
            }
        });
    }

    /**
     * Empty both when the name is unknown and when the hologram is not a text hologram, so callers
     * cannot tell those two cases apart.
     */
    public Optional<List<String>> getHologramLines(String name) {
        return FancyHologramsPlugin.get().getHologramManager().getHologram(name)
                .filter(h -> h.getData() instanceof TextHologramData)
                .map(h -> ((TextHologramData) h.getData()).getText());
    }

    public void moveHologram(String name, Location location) {
        FancyHologramsPlugin.get().getHologramManager().getHologram(name).ifPresent(hologram -> {
            // Changing the location in the data only takes effect for viewers after the
            // forceUpdate that follows.
            hologram.getData().setLocation(location);
            hologram.forceUpdate();
        });
    }

    public boolean setLine(String name, int line, String text) {
        return FancyHologramsPlugin.get().getHologramManager().getHologram(name)
                .filter(h -> h.getData() instanceof TextHologramData)
                .map(h -> {
                    TextHologramData data = (TextHologramData) h.getData();
                    List<String> lines = new ArrayList<>(data.getText());
                    if (line >= 0 && line < lines.size()) {
                        lines.set(line, text);
                        data.setText(lines);
                        h.forceUpdate();
                        return true;
                    }
                    return false;
                }).orElse(false);
    }

    public Optional<Location> getHologramLocation(String name) {
        return FancyHologramsPlugin.get().getHologramManager().getHologram(name)
                .map(hologram -> hologram.getData().getLocation());
    }

    /**
     * The same bounds rule as setLine; a non-text hologram counts as having no lines.
     */
    public boolean lineExists(String name, int line) {
        return FancyHologramsPlugin.get().getHologramManager().getHologram(name)
                .map(hologram -> {
                    if (hologram.getData() instanceof TextHologramData textData) {
                        List<String> lines = textData.getText();
                        return line >= 0 && line < lines.size();
                    }
                    return false;
                }).orElse(false);
    }

    /**
     * Only a text hologram has a text update interval, so any other type returns false with no
     * change.
     */
    public boolean setUpdateInterval(String name, int interval) {
        return FancyHologramsPlugin.get().getHologramManager().getHologram(name)
                .map(hologram -> {
                    HologramData holoData = hologram.getData();
                    if (holoData instanceof TextHologramData textData) {
                        textData.setTextUpdateInterval(interval);
                        hologram.forceUpdate();
                        return true;
                    }
                    return false;
                }).orElse(false);
    }

    /**
     * Builds a persistent text hologram with no text set, so the copy holds only the lines that
     * copyToDecent adds afterwards.
     */
    public void createCopyHologram(String hologramName, Location location) {
        HologramManager hologramManager = FancyHologramsPlugin.get().getHologramManager();
        TextHologramData hologramData = new TextHologramData(hologramName, location);

        hologramData.setPersistent(true);
        Hologram hologram = hologramManager.create(hologramData);

        hologramManager.addHologram(hologram);
    }

    public boolean copyToDecent(String sourceName, String newName) {
        Optional<Hologram> fancyHologramOpt = FancyHologramsPlugin.get().getHologramManager().getHologram(sourceName);
        if (!fancyHologramOpt.isPresent()) return false;

        Hologram fancyHologram = fancyHologramOpt.get();
        // The type check both rejects non-text holograms and binds data, which is the source of
        // the location and the lines.
        if (!(fancyHologram.getData() instanceof TextHologramData data)) return false;

        Location location = data.getLocation();
        List<String> lines = data.getText();

        // Creates the DecentHolograms target first and then appends each line in order, because
        // addLine on that hook does nothing for a missing name.
        spaceHoloSwitch.getDecentHologramsHook().createCopyHologram(newName, location);

        for (String line : lines) {
            spaceHoloSwitch.getDecentHologramsHook().addLine(newName, line);
        }

        // The result reports whether the target name exists in DecentHolograms afterwards, not
        // whether every line was copied.
        return spaceHoloSwitch.getDecentHologramsHook().exists(newName);
    }
}
