// Stand-in for org.bukkit.configuration.file.YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (FileReader reader = new FileReader(file)) {
            config.values.putAll(new Yaml().load(reader));
        } catch (IOException missing) {
        }
        return config;
    }

    /**
     * Keys match as whole strings, so a dotted path never reaches a nested section, unlike Bukkit.
     */
    public boolean isSet(String path) { return values.containsKey(path); }
    public void set(String path, Object value) { values.put(path, value); }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }

    public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }

    public YamlConfigurationOptions options() { return options; }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml().dump(values));
    }
}
