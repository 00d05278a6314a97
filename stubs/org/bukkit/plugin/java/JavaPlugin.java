// Stand-in for the Bukkit API: the base of a plug-in, given its data folder by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {

    private File dataFolder;

    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public final File getDataFolder() {
        return this.dataFolder;
    }

    public final Server getServer() {
        return Bukkit.getServer();
    }

    public final Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    // Copies an embedded file into the data folder, where it is missing or to be replaced.
    public void saveResource(String resourcePath, boolean replace) {
        InputStream in = resourcePath.isEmpty() ? null : getClass().getResourceAsStream("/" + resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        }
        File out = new File(this.dataFolder, resourcePath);
        try {
            out.getParentFile().mkdirs();
            if (replace || !out.exists()) {
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            in.close();
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save " + out, e);
        }
    }
}
