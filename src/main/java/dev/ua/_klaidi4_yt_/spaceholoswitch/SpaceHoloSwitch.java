/*
 * Enables the plugin by building its configuration manager, checking that ViaVersion,
 * DecentHolograms and FancyHolograms are installed, then creating one hook per dependency, the
 * spaceholo command and tab completer, two hologram listeners, metrics and an updater. The Via
 * API, the hooks and the configuration manager are kept in fields and handed out through getters,
 * and a static instance serves code that has no plugin reference. What the getters return depends
 * on how far onEnable got: after an early return only the instance and the configuration manager
 * are set, and the other fields stay null. Enabling and disabling both print a colored banner to
 * the console.
 */
package dev.ua._klaidi4_yt_.spaceholoswitch;

import com.viaversion.viaversion.api.Via;
import com.viaversion.viaversion.api.ViaAPI;

import dev.ua._klaidi4_yt_.spaceholoswitch.commands.MainCommand;
import dev.ua._klaidi4_yt_.spaceholoswitch.commands.MainCompleter;
import dev.ua._klaidi4_yt_.spaceholoswitch.config.ConfigManager;
import dev.ua._klaidi4_yt_.spaceholoswitch.hooks.DecentHologramsHook;
import dev.ua._klaidi4_yt_.spaceholoswitch.hooks.FancyHologramsHook;
import dev.ua._klaidi4_yt_.spaceholoswitch.hooks.ViaVersionHook;
import dev.ua._klaidi4_yt_.spaceholoswitch.listeners.DecentHologramsListener;
import dev.ua._klaidi4_yt_.spaceholoswitch.listeners.FancyHologramsListener;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Colorize;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Metrics;
import dev.ua._klaidi4_yt_.spaceholoswitch.utils.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class SpaceHoloSwitch extends JavaPlugin {

    private static SpaceHoloSwitch instance;
    private ConfigManager configManager;
    private Updater updater;
    private ViaAPI viaAPI;
    private ViaVersionHook viaVersionHook;
    private DecentHologramsHook decentHologramsHook;
    private FancyHologramsHook fancyHologramsHook;

    @Override
    public void onEnable() {

        // Assigned before anything else so that getInstance already returns this plugin to every
        // object constructed later in onEnable, the configuration manager included.
        instance = this;

        // Created ahead of the dependency checks, so it exists even when the plugin disables
        // itself below.
        configManager = new ConfigManager(this);

        // Each missing dependency disables this plugin and returns early, so the API, hooks,
        // command, listeners, metrics and updater below are reached only when all three plugins
        // are present.
        if (Bukkit.getPluginManager().getPlugin("ViaVersion") == null) {
            getLogger().severe("ViaVersion is not installed! Disabling plugin.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        if (Bukkit.getPluginManager().getPlugin("DecentHolograms") == null) {
            getLogger().severe("DecentHolograms is not installed! Disabling plugin.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        if (Bukkit.getPluginManager().getPlugin("FancyHolograms") == null) {
            getLogger().severe("FancyHolograms is not installed! Disabling plugin.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // Fetched only after the ViaVersion check has passed; getViaAPI returns null until this
        // line has run.
        viaAPI = Via.getAPI();

        // The three hooks are assigned before the command and listeners are built, so those
        // objects receive a plugin whose hook getters already return non-null values.
        viaVersionHook = new ViaVersionHook(this);
        decentHologramsHook = new DecentHologramsHook(this);
        fancyHologramsHook = new FancyHologramsHook(this);

        // Executor and tab completer are attached to the same command label, and each gets its own
        // object holding this plugin.
        this.getCommand("spaceholo").setExecutor(new MainCommand(this));
        this.getCommand("spaceholo").setTabCompleter(new MainCompleter(this));

        Bukkit.getPluginManager().registerEvents(new FancyHologramsListener(this), this);
        Bukkit.getPluginManager().registerEvents(new DecentHologramsListener(this), this);

        // The value is passed to Metrics unchanged, and the Metrics object is not kept in a field.
        int pluginId = 25980;
        new Metrics(this, pluginId);

        // The updater is stored in a field and also registered as an event listener on the next
        // line, so one instance both holds the id and receives events.
        updater = new Updater(this, 125396); // Инициализация Updater

        Bukkit.getPluginManager().registerEvents(updater, this);

        // Each banner line goes through Colorize.parseHEX, so the & color codes in the strings are
        // translated before they reach the console.
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╔══╗╔═══╗╔══╗╔══╗╔═══╗╔╗╔╗╔══╗╔╗  ╔══╗╔══╗╔╗╔╗╔╗╔══╗╔════╗╔══╗╔╗╔╗"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2║╔═╝║╔═╗║║╔╗║║╔═╝║╔══╝║║║║║╔╗║║║  ║╔╗║║╔═╝║║║║║║╚╗╔╝╚═╗╔═╝║╔═╝║║║║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2║╚═╗║╚═╝║║╚╝║║║  ║╚══╗║╚╝║║║║║║║  ║║║║║╚═╗║║║║║║ ║║   ║║  ║║  ║╚╝║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╚═╗║║╔══╝║╔╗║║║  ║╔══╝║╔╗║║║║║║║  ║║║║╚═╗║║║║║║║ ║║   ║║  ║║  ║╔╗║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╔═╝║║║   ║║║║║╚═╗║╚══╗║║║║║╚╝║║╚═╗║╚╝║╔═╝║║╚╝╚╝║╔╝╚╗  ║║  ║╚═╗║║║║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╚══╝╚╝   ╚╝╚╝╚══╝╚═══╝╚╝╚╝╚══╝╚══╝╚══╝╚══╝╚═╝╚═╝╚══╝  ╚╝  ╚══╝╚╝╚╝"));
        // Version comes from the plugin description, and the core string from the running server.
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&fVersion: &#d4a216" + getDescription().getVersion()));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&fServer Core: &7" + Bukkit.getServer().getVersion()));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&fAuthor: &6Example_Dev"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&fPlugin &aLoaded!"));
    }

    @Override
    public void onDisable() {
        // Prints the same banner as onEnable followed by a disabled line; nothing else is released
        // or cleared here.
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╔══╗╔═══╗╔══╗╔══╗╔═══╗╔╗╔╗╔══╗╔╗  ╔══╗╔══╗╔╗╔╗╔╗╔══╗╔════╗╔══╗╔╗╔╗"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2║╔═╝║╔═╗║║╔╗║║╔═╝║╔══╝║║║║║╔╗║║║  ║╔╗║║╔═╝║║║║║║╚╗╔╝╚═╗╔═╝║╔═╝║║║║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2║╚═╗║╚═╝║║╚╝║║║  ║╚══╗║╚╝║║║║║║║  ║║║║║╚═╗║║║║║║ ║║   ║║  ║║  ║╚╝║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╚═╗║║╔══╝║╔╗║║║  ║╔══╝║╔╗║║║║║║║  ║║║║╚═╗║║║║║║║ ║║   ║║  ║║  ║╔╗║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╔═╝║║║   ║║║║║╚═╗║╚══╗║║║║║╚╝║║╚═╗║╚╝║╔═╝║║╚╝╚╝║╔╝╚╗  ║║  ║╚═╗║║║║"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&#c563f2╚══╝╚╝   ╚╝╚╝╚══╝╚═══╝╚╝╚╝╚══╝╚══╝╚══╝╚══╝╚═╝╚═╝╚══╝  ╚╝  ╚══╝╚╝╚╝"));
        Bukkit.getConsoleSender().sendMessage(Colorize.parseHEX("&fPlugin &cdisabled!"));
    }

    /**
     * Returns null before onEnable has run.
     */
    public static SpaceHoloSwitch getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * This getter and the other hook getters return null when onEnable returned early because a
     * dependency was missing.
     */
    public DecentHologramsHook getDecentHologramsHook() {
        return decentHologramsHook;
    }

    public FancyHologramsHook getFancyHologramsHook() {
        return fancyHologramsHook;
    }

    public ViaVersionHook getViaVersionHook() {
        return viaVersionHook;
    }

    public ViaAPI getViaAPI() {
        return viaAPI;
    }
}
