// Stand-in for the Bukkit API: a settings file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map values = new HashMap();

    // A file that can't be read is logged and gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            Object loaded = new Yaml().load(reader);
            if (loaded instanceof Map) {
                config.values = (Map) loaded;
            }
        } catch (Exception e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public Object get(String path) {
        return this.values.get(path);
    }

    public void set(String path, Object value) {
        this.values.put(path, value);
    }

    public void save(File file) throws IOException {
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(this.values, writer);
        }
    }
}
