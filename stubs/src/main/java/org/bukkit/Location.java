// Stand-in for org.bukkit.Location.
package org.bukkit;

public record Location(World world, double x, double y, double z) {

    /**
     * Returns a new Location, unlike Bukkit, which changes this one and returns it.
     */
    public Location add(double dx, double dy, double dz) {
        return new Location(world, x + dx, y + dy, z + dz);
    }
}
