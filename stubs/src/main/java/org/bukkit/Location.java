package org.bukkit;

/**
 * Stand-in for Paper's Location (stubs/): a world and a position, changed in place by setY and
 * add, as in Paper.
 */
public class Location implements Cloneable {
    private final World world;
    private double x;
    private double y;
    private double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setY(double y) {
        this.y = y;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The form the stand-in server prints: {@code world=W x=X y=Y z=Z}. */
    @Override
    public String toString() {
        return "world=" + world.getName() + " x=" + x + " y=" + y + " z=" + z;
    }
}
