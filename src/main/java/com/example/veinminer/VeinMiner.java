/*
 * Plugin entry point: on enable it keeps itself in a static field for other classes, writes the
 * default config if none exists, registers the block-break listener and starts bStats metrics; on
 * disable it only logs.
 */
package com.example.veinminer;

import org.bstats.bukkit.Metrics;
import com.example.veinminer.listeners.BlockBreakListener;

import org.bukkit.plugin.java.JavaPlugin;

public class VeinMiner extends JavaPlugin {

    private static VeinMiner instance;

    @Override
    public void onEnable() {
        instance = this;
        
        // Save default config if it doesn't exist
        saveDefaultConfig();

        // Register listeners
        getServer().getPluginManager().registerEvents(new BlockBreakListener(), this);

        // bStats
        int pluginId = 30577;
        new Metrics(this, pluginId);

        getLogger().info("VeinMiner enabled successfully for versions 1.19+ !");
    }

    @Override
    public void onDisable() {
        getLogger().info("VeinMiner disabled!");
    }

    /**
     * Returns null until onEnable has run; the listener and the vein logic read their config
     * through it.
     */
    public static VeinMiner getInstance() {
        return instance;
    }
}
