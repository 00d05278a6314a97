/*
 * Appends each line, ended by a newline, to log.txt in the plug-in's data folder, creating the
 * folder when missing; I/O errors are printed rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.sytalin.autokiller.AutoKiller;

import org.bukkit.entity.Player;

// Appends lines to the log file in the plug-in's data folder
public final class KillLog {

    private AutoKiller plugin;

    public KillLog(AutoKiller plugin)
    {
        this.plugin = plugin;
    }

    public final void write(Player player, String line)
    {
        try {
            this.plugin.getDataFolder().mkdirs();
            // true opens the file in append mode, keeping earlier lines.
            FileWriter writer = new FileWriter(new File(this.plugin.getDataFolder(), "log.txt"), true);
            writer.write(line + "\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
