package eu.decentsoftware.holograms.api.holograms;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DecentHolograms' HologramPage (stubs/): the lines of one page, in order.
 */
public class HologramPage {
    private final List<HologramLine> lines = new ArrayList<>();

    public List<HologramLine> getLines() {
        return lines;
    }
}
