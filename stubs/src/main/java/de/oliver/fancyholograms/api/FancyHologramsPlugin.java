package de.oliver.fancyholograms.api;

/**
 * Stand-in for FancyHolograms' entry point (stubs/): one in-memory hologram manager for each
 * stand-in server run.
 */
public final class FancyHologramsPlugin {
    private static FancyHologramsPlugin instance;
    private final HologramManager hologramManager = new HologramManager();

    private FancyHologramsPlugin() {
    }

    /** Called by the stand-in server as it starts: begins with no holograms. */
    public static void start() {
        instance = new FancyHologramsPlugin();
    }

    public static FancyHologramsPlugin get() {
        return instance;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }
}
