// Stand-in for org.bukkit.plugin.PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Listener listener, Method method, EventHandler info) { }

    private final List<Handler> handlers = new ArrayList<>();
    private final List<Plugin> enabled = new ArrayList<>();

    public Plugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        return (Plugin) loader.loadClass(main).getConstructor().newInstance();
    }

    public void enablePlugin(Plugin plugin) {
        enabled.add(plugin);
        ((JavaPlugin) plugin).onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).onDisable();
        enabled.remove(plugin);
    }

    public boolean isPluginEnabled(Plugin plugin) { return enabled.contains(plugin); }

    /**
     * Ignores plugin and skips Bukkit's check that it is enabled; handlers also stay registered
     * after disablePlugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, method.getAnnotation(EventHandler.class)));
            }
        }
        handlers.sort(Comparator.comparing(h -> h.info().priority()));
    }

    public void callEvent(Event event) {
        // Offers each event to every handler, not only those for its type, and rethrows handler
        // failures wrapped, which Bukkit would log instead.
        for (Handler h : handlers) {
            if (!(h.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())) {
                try {
                    h.method().invoke(h.listener(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
