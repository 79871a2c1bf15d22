package stubserver;

import de.oliver.fancyholograms.api.FancyHologramsPlugin;
import de.oliver.fancyholograms.api.data.TextHologramData;

import eu.decentsoftware.holograms.api.DecentHologramsAPI;
import eu.decentsoftware.holograms.api.holograms.HologramLine;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the host program, a Paper server (stubs/). It starts the stand-in dependency
 * plugins ViaVersion, DecentHolograms and FancyHolograms (each but those named with --without),
 * loads one plugin the way a server does (plugin.yml, main class, onEnable), then runs console
 * lines. plugin.yml's depend list is not enforced, so the plugin's own checks are what answer a
 * missing dependency. Usage: {@code java -jar stub-server.jar PLUGIN.jar [--without NAME]...}
 */
public final class StubServer {
    private static final List<String> DEPENDENCIES = List.of("ViaVersion", "DecentHolograms", "FancyHolograms");
    private final Server server;
    private final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        List<String> without = new ArrayList<>();
        for (int i = 1; i + 1 < args.length; i += 2) {
            if (args[i].equals("--without")) {
                without.add(args[i + 1]);
            }
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StubServer.class.getClassLoader());
        StubServer stubServer = new StubServer(new File("."), loader, without, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && stubServer.run(line)) {
            // each line is run by run()
        }
        stubServer.stop();
        // bStats keeps a non-daemon thread, as it does on Paper, where the server exits the JVM
        System.exit(0);
    }

    /**
     * Starts a server in folder, loading the plugin whose plugin.yml and classes loader finds.
     * Returns once the plugin is enabled and the work it started has finished.
     */
    public StubServer(File folder, ClassLoader loader, Collection<String> without, PrintStream out) throws Exception {
        server = new Server(folder, out);
        Bukkit.setServer(server);
        PluginManager pluginManager = server.getPluginManager();
        DecentHologramsAPI.start(new File(server.getPluginsFolder(), "DecentHolograms"));
        FancyHologramsPlugin.start(new File(server.getPluginsFolder(), "FancyHolograms"));
        for (String name : DEPENDENCIES) {
            if (!without.contains(name)) {
                JavaPlugin dependency = new JavaPlugin() {
                };
                pluginManager.loadPlugin(dependency, new PluginDescriptionFile(name, "stand-in", dependency.getClass().getName()));
                pluginManager.enablePlugin(dependency);
                if (name.equals("FancyHolograms")) {
                    pluginManager.registerEvents(FancyHologramsPlugin.get().getHologramManager(), dependency);
                }
            }
        }
        PluginDescriptionFile description;
        try (InputStream pluginYml = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(pluginYml);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        pluginManager.loadPlugin(plugin, description);
        pluginManager.enablePlugin(plugin);
        server.settle();
    }

    /**
     * Runs one console line, then waits for the work it started. Returns false for "stop".
     */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "stop" -> {
                return false;
            }
            case "join" -> join(words[1], Integer.parseInt(words[2]), words.length > 3 && words[3].equals("op"));
            case "move" -> withPlayer(words[1], player -> player.teleport(new Location(
                    server.getWorld(words.length > 5 ? words[5] : player.getWorld().getName()),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
            case "as" -> withPlayer(words[1], player -> dispatch(player, line.trim().split(" ", 3)[2]));
            case "tab" -> withPlayer(words[1], player -> server.print("tab: " + String.join(", ", complete(player, line.split(" ", 3)[2]))));
            case "holograms" -> printHolograms();
            case "players" -> server.getOnlinePlayers().forEach(player -> server.print(player.getName() + " protocol="
                    + player.getProtocolVersion() + " op=" + player.isOp() + " " + player.getLocation()));
            default -> dispatch(server.getConsoleSender(), line.trim());
        }
        server.settle();
        return true;
    }

    /** Disables the plugin, as the server does when it stops, then FancyHolograms keeps its holograms. */
    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
        FancyHologramsPlugin.get().stop();
    }

    private void join(String name, int protocol, boolean op) {
        Player player = new Player(name, protocol, op, new Location(server.getWorld("world"), 0.5, 64.0, 0.5));
        server.addPlayer(player);
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    private void withPlayer(String name, Consumer<Player> action) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            server.print("No player " + name + " is online");
        } else {
            action.accept(player);
        }
    }

    private boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = enabledCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What the command's tab completer offers for text, whose last word is the one being typed. */
    private List<String> complete(CommandSender sender, String text) {
        String[] words = text.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = enabledCommand(words[0]);
        if (command == null || command.getTabCompleter() == null || words.length < 2) {
            return List.of();
        }
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private PluginCommand enabledCommand(String label) {
        PluginCommand command = server.getPluginCommand(label);
        return command != null && command.getPlugin().isEnabled() && command.getExecutor() != null ? command : null;
    }

    /** One line a hologram, DecentHolograms' first, each with the online players who see it. */
    private void printHolograms() {
        DecentHologramsAPI.get().getHologramManager().getHolograms().forEach(hologram -> server.print(
                "DecentHolograms " + hologram.getName() + " " + hologram.getLocation() + " interval=" + hologram.getUpdateInterval()
                        + " lines=" + hologram.getPage(0).getLines().stream().map(HologramLine::getContent).toList()
                        + " viewers=" + viewers(hologram::isVisible)));
        FancyHologramsPlugin.get().getHologramManager().getHolograms().forEach(hologram -> {
            TextHologramData data = (TextHologramData) hologram.getData();
            server.print("FancyHolograms " + hologram.getName() + " " + data.getLocation() + " interval=" + data.getTextUpdateInterval()
                    + " lines=" + data.getText() + " viewers=" + viewers(hologram::isViewer));
        });
    }

    private String viewers(Predicate<Player> sees) {
        return server.getOnlinePlayers().stream().filter(sees).map(Player::getName).collect(Collectors.joining(", ", "[", "]"));
    }
}
