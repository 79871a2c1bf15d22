package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Paper's PluginDescriptionFile (stubs/): name, version, main class and declared
 * commands, read from a plugin.yml.
 */
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Set<String> commands;

    public PluginDescriptionFile(String name, String version, String main) {
        this(name, version, main, Set.of());
    }

    public PluginDescriptionFile(InputStream pluginYml) {
        this(new Yaml().<Map<String, Object>>load(pluginYml));
    }

    @SuppressWarnings("unchecked")
    private PluginDescriptionFile(Map<String, Object> yml) {
        // A missing name, version or main becomes the text "null" here, where Bukkit's
        // PluginDescriptionFile throws InvalidDescriptionException.
        this(String.valueOf(yml.get("name")), String.valueOf(yml.get("version")), String.valueOf(yml.get("main")),
                ((Map<String, Object>) yml.getOrDefault("commands", Map.of())).keySet());
    }

    private PluginDescriptionFile(String name, String version, String main, Set<String> commands) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = commands;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Set<String> getCommands() {
        return commands;
    }
}
