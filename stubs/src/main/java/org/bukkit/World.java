package org.bukkit;

/**
 * Stand-in for Paper's World (stubs/): a world is only its name here.
 */
public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
