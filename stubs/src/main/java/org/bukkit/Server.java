package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for Paper's Server (stubs/): the worlds {@code world} and {@code world_nether}, the
 * online players, the plugins, the declared commands and the scheduler of one stand-in server run
 * in a folder. Everything it prints goes to one stream, colour codes left out.
 */
public class Server {
    private final File folder;
    private final PrintStream out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Scheduler scheduler = new Scheduler();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        for (String name : new String[] {"world", "world_nether"}) {
            worlds.put(name, new World(name));
        }
    }

    public String getName() {
        return "StubServer";
    }

    public String getVersion() {
        return "stub-server (stand-in for Paper)";
    }

    /**
     * This stub always returns false, where Paper reports the online-mode setting from the
     * server's configuration.
     */
    public boolean getOnlineMode() {
        return false;
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /**
     * This stub matches the name case-sensitively, unlike Bukkit's getPlayerExact, which ignores
     * case.
     */
    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public void registerCommand(String name, Plugin owner) {
        commands.put(name.toLowerCase(), new PluginCommand(owner));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Prints one line of output, leaving out each section sign and the character after it. */
    public synchronized void print(String text) {
        out.println(text.replaceAll("\u00A7.", ""));
        out.flush();
    }

    /** Returns once all asynchronous work started so far has finished and the main-thread work it queued has run. */
    public void settle() {
        try {
            while (true) {
                boolean idle = scheduler.running.get() == 0;
                Runnable task = scheduler.mainThread.poll(idle ? 0 : 10, TimeUnit.MILLISECONDS);
                if (task != null) {
                    task.run();
                } else if (idle) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Main-thread tasks wait in a queue that settle() runs; asynchronous ones run on daemon threads. */
    private static final class Scheduler implements BukkitScheduler {
        private static final BukkitTask TASK = new BukkitTask() {
        };
        private final BlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<>();
        private final AtomicInteger running = new AtomicInteger();
        private final ExecutorService async = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server async");
            thread.setDaemon(true);
            return thread;
        });

        @Override
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            // The task runs only when settle() drains this queue, not on the next server tick as
            // in Paper.
            mainThread.add(guarded(plugin, task));
            // Every scheduling call returns this one shared task, where Bukkit returns a new task
            // with its own id.
            return TASK;
        }

        @Override
        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            running.incrementAndGet();
            async.execute(() -> {
                try {
                    guarded(plugin, task).run();
                } finally {
                    running.decrementAndGet();
                }
            });
            return TASK;
        }

        private static Runnable guarded(Plugin plugin, Runnable task) {
            return () -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    plugin.getLogger().log(Level.WARNING, "Task generated an exception", e);
                }
            };
        }
    }
}
