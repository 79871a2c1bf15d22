package org.bukkit.event;

/**
 * Stand-in for Paper's Event (stubs/): the stand-in plugin manager hands an event to every
 * registered handler whose parameter type fits.
 */
public abstract class Event {
}
