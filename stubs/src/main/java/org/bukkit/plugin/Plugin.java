/*
 * Declares only these five accessors, unlike Bukkit's Plugin, which also declares getServer and
 * getConfig.
 */
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

/**
 * Stand-in for Paper's Plugin (stubs/).
 */
public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    Logger getLogger();

    boolean isEnabled();
}
