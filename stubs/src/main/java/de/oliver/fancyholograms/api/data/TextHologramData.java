package de.oliver.fancyholograms.api.data;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * Stand-in for FancyHolograms' TextHologramData (stubs/): the lines of a text hologram and how
 * often, in ticks, they are refreshed (-1: never).
 */
public class TextHologramData extends HologramData {
    private List<String> text = new ArrayList<>();
    private int textUpdateInterval = -1;

    public TextHologramData(String name, Location location) {
        super(name, location);
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = new ArrayList<>(text);
    }

    public int getTextUpdateInterval() {
        return textUpdateInterval;
    }

    public void setTextUpdateInterval(int textUpdateInterval) {
        this.textUpdateInterval = textUpdateInterval;
    }
}
