// Stand-in for org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URI;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {

    private YamlConfiguration config;

    public void onEnable() { }
    public void onDisable() { }
    public boolean isEnabled() { return getServer().getPluginManager().isPluginEnabled(this); }
    public Server getServer() { return Bukkit.getServer(); }
    /**
     * Gives a plain Logger named after the plugin, not Bukkit's prefixing PluginLogger.
     */
    public Logger getLogger() { return Logger.getLogger(getDescription().getName()); }

    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public File getDataFolder() {
        File file = new File(URI.create(getClass().getProtectionDomain().getCodeSource().getLocation().toString()));
        return new File(file.getParentFile(), getDescription().getName());
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            // Reads only the saved file; unlike Bukkit it takes no defaults from the jar's
            // config.yml.
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
