// Stand-in for org.bukkit.Bukkit.
package org.bukkit;

public class Bukkit {

    static Server server;

    public static Server getServer() { return server; }
}
