package dev.ua._klaidi4_yt_.spaceholoswitch.config;

import de.exlll.configlib.YamlConfigurations;

import dev.ua._klaidi4_yt_.spaceholoswitch.SpaceHoloSwitch;

import java.nio.file.Path;

/**
 * Keeps the Settings read from config.yml in the plugin's data folder. ConfigLib writes a missing
 * file with the defaults and adds keys a user's file lacks, keeping the values it already holds.
 */
public class ConfigManager {
    private final Path configFile;
    private Settings settings;

    public ConfigManager(SpaceHoloSwitch plugin) {
        this.configFile = plugin.getDataFolder().toPath().resolve("config.yml");
        reloadConfigs();
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Reads config.yml again, so edits made while the server runs take effect.
     */
    public void reloadConfigs() {
        settings = YamlConfigurations.update(configFile, Settings.class);
    }
}
