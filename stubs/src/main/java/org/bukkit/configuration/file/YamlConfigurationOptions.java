package org.bukkit.configuration.file;

/**
 * Stand-in for Paper's YamlConfigurationOptions (stubs/): the header written on save, and whether
 * defaults are copied into the values.
 */
public class YamlConfigurationOptions {
    private final YamlConfiguration configuration;
    private String header;

    YamlConfigurationOptions(YamlConfiguration configuration) {
        this.configuration = configuration;
    }

    String header() {
        return header;
    }

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copy) {
        if (copy) {
            configuration.copyDefaults();
        }
        return this;
    }
}
