package org.bukkit.command;

/**
 * Stand-in for Paper's Command (stubs/): what an executor and a tab completer are handed.
 */
public class Command {
}
