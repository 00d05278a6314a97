/*
 * Runs as a command executor that, for any label and arguments, reloads the plug-in's shared
 * settings; a failed reload is only printed.
 */
package unnamed;

import net.sytalin.autokiller.AutoKiller;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

// Reloads the settings
public final class KillCommand implements CommandExecutor {

    private AutoKiller plugin;

    public KillCommand(AutoKiller plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        try {
            this.plugin.settings.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True tells Bukkit the usage text need not be shown, even after a failure.
        return true;
    }
}
