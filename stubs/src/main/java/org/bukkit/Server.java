// Stand-in for org.bukkit.Server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    /**
     * Each new Server replaces the one Bukkit.getServer returns, where Bukkit lets it be set only
     * once.
     */
    public Server() { Bukkit.server = this; }
    public PluginManager getPluginManager() { return pluginManager; }
}
