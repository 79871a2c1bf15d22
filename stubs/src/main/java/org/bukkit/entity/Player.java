package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for Paper's Player (stubs/): an online player of the stand-in server. Text sent to it
 * prints as {@code [to NAME] text}; an op holds every permission, anyone else none.
 */
public class Player implements CommandSender, Audience {
    private final String name;
    private final UUID uniqueId;
    private final int protocolVersion;
    private final boolean op;
    private Location location;

    public Player(String name, int protocolVersion, boolean op, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.protocolVersion = protocolVersion;
        this.op = op;
        this.location = location.clone();
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /** The protocol the client joined with. */
    public int getProtocolVersion() {
        return protocolVersion;
    }

    public boolean isOp() {
        return op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This stub always succeeds and fires no PlayerTeleportEvent, unlike Paper, where the teleport
     * can fail or be cancelled.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public CompletableFuture<Boolean> teleportAsync(Location location) {
        // The future is already complete in this stub, while Paper may complete it later, after
        // loading the target chunk.
        return CompletableFuture.completedFuture(teleport(location));
    }

    @Override
    public boolean hasPermission(String permission) {
        // In this stub a non-op holds no permission, whereas Paper grants every permission whose
        // default is true and any given to the player.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    @Override
    public void sendMessage(Component message) {
        StringBuilder events = new StringBuilder();
        String text = plainText(message, events);
        Bukkit.getServer().print("[to " + name + "] " + text + events);
    }

    /**
     * The component's text; each part's click command and hover text go to events, newlines
     * printed as " / ".
     */
    private static String plainText(Component component, StringBuilder events) {
        StringBuilder text = new StringBuilder();
        if (component instanceof TextComponent textComponent) {
            text.append(textComponent.content());
        }
        if (component.clickEvent() != null) {
            events.append(" (click: ").append(component.clickEvent().value()).append(')');
        }
        HoverEvent<?> hover = component.hoverEvent();
        if (hover != null && hover.value() instanceof Component hoverText) {
            events.append(" (hover: ").append(plainText(hoverText, new StringBuilder())).append(')');
        }
        for (Component child : component.children()) {
            text.append(plainText(child, events));
        }
        return text.toString().replace("\n", " / ");
    }
}
