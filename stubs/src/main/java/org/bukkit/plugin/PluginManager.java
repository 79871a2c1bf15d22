package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Paper's PluginManager (stubs/): holds the loaded plugins by name, enables and
 * disables them, and calls the @EventHandler methods of registered listeners.
 */
public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    /** Loads the plugin into its folder under plugins/ and registers its declared commands. */
    public void loadPlugin(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(description, new File(Bukkit.getServer().getPluginsFolder(), description.getName()));
        plugins.put(description.getName(), plugin);
        description.getCommands().forEach(name -> Bukkit.getServer().registerCommand(name, plugin));
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    /** Calls onDisable and drops the plugin's listeners. */
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    /**
     * Only public methods are scanned, and a disabled plugin may register; Bukkit also scans
     * private handler methods and throws IllegalPluginAccessException for a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order, with none of Bukkit's EventPriority ordering.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    handler.plugin().getLogger().severe("Could not pass event " + event.getClass().getSimpleName()
                            + " to " + handler.plugin().getName() + ": " + cause);
                }
            }
        }
    }
}
