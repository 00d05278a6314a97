/*
 * Handles flagged players once the plugin is enabled. onEnable loads settings, registers a
 * listener and a command executor. alert sends every online operator or permission holder a
 * filled-in template, then appends a dated line to the kill log. killAll uses the shared
 * pendingKills list to ignore repeats, notifies staff, and schedules a reward task after 20 ticks
 * and a cleanup task after 40. Both alert and killAll do nothing for a player whose ping is above
 * the configured maximum.
 */
package net.sytalin.autokiller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Level;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.AutoKillerConfig;
import unnamed.KillCommand;
import unnamed.KillListener;
import unnamed.KillLog;
import unnamed.PingUtil;
import unnamed.PluginSetup;

public class AutoKiller extends JavaPlugin {

    /**
     * Set in onEnable and read by KillRewardTask to build its KillLog, so it is null until the
     * plugin has been enabled.
     */
    public static AutoKiller instance;
    public AutoKillerConfig settings;
    /**
     * Raw list of player UUIDs with a scheduled reward. killAll adds to it, KillRewardTask reads
     * it and PendingCleanupTask removes from it.
     */
    public ArrayList pendingKills = new ArrayList();

    public void onEnable() {
        instance = this;

        this.settings = new AutoKillerConfig(this);
        this.saveDefaultConfig();

        new PluginSetup(this);

        this.getServer().getPluginManager().registerEvents(new KillListener(this), this);
        // The command name must be declared in the plugin description, since getCommand returns
        // null for an undeclared name.
        this.getCommand(decode(new char[0], "", 165)).setExecutor(new KillCommand(this));
    }

    // Shifts each char by value minus the cycling key char.
    private static String decode(char[] arr, String key, int value) {
        // keyIndex advances with i, so the key repeats: a key of length 3 is used at positions 0,
        // 1, 2, 0, 1 and so on.
        int keyIndex = 0;
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char) (arr[i] + value - key.charAt(keyIndex % key.length()));
            keyIndex++;
        }

        return new String(arr);
    }

    public final void alert(Player p, String type, int count) throws Exception
    {
        // Returning here skips both the staff messages and the log write, so a high-latency player
        // leaves no trace.
        if (PingUtil.getPing(p) > this.settings.getMaxPing()) {
            return;
        }
        for (Player staff : Bukkit.getOnlinePlayers()) {
            // Operators always receive the message; anyone else needs the permission.
            if (!staff.isOp()) {
                if (!staff.hasPermission(decode(new char[0], "", 183)))
                {
                    continue;
                }
            }
            // A matching type uses the prefix template and any other type uses the suffix
            // template. Both get the same four substitutions.
            if (type.equals(decode(new char[0], "", 136)))
            {
                // The innermost replace runs first, so the name is filled in, then ping, then
                // type, then count. Colour codes are translated only afterwards, so an & inside a
                // substituted value is coloured too.
                staff.sendMessage(ChatColor.translateAlternateColorCodes('&', StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(this.settings.getPrefix(),

                        decode(new char[0], "", 193), p.getName()),


                        decode(new char[0], "", 218), PingUtil.getPing(p) + ""),


                        decode(new char[0], "", 186), type),


                        decode(new char[0], "", 234), count + "")));
            }
            else
            {
                staff.sendMessage(ChatColor.translateAlternateColorCodes('&', StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(this.settings.getSuffix(),

                                decode(new char[0], "", 193), p.getName()),


                                decode(new char[0], "", 218), PingUtil.getPing(p) + ""),


                                decode(new char[0], "", 186), type),


                        decode(new char[0], "", 234), count + "")));
            }
        }
        // Written after the loop, so one log line is added per alert no matter how many staff are
        // online.
        KillLog kl = new KillLog( this);
        SimpleDateFormat sdf = new SimpleDateFormat(decode(new char[0], "", 167));
        String date = sdf.format(new Date());
        // The ping is read again here, so the logged value can differ from the one compared at the
        // top.
        kl.write(p, new StringBuilder(decode(new char[0], "", 167)).append(date).append(decode(new char[0], "", 156)).append(p.getName()).append(decode(new char[0], "", 204)).append(PingUtil.getPing(p)).append(decode(new char[0], "", 155)).append(type).append(decode(new char[0], "", 152)).append(count).toString());
    }

    public final void killAll(UUID uuid, String type, String death, HashMap kills) throws Exception
    {
        // While the UUID is pending, which lasts until the 40-tick cleanup, repeat calls return
        // here, so each player gets at most one scheduled reward per window.
        if (this.pendingKills.contains(uuid)) {
            return;
        }
        if (!this.settings.isEnabled()) {
            return;
        }
        Player p = Bukkit.getPlayer(uuid);
        if (PingUtil.getPing(p) > this.settings.getMaxPing()) {
            return;
        }
        // Resets the caller's counter for this player to 0 before marking it pending.
        kills.put(uuid, Integer.valueOf(0));
        this.pendingKills.add(uuid);
        for (Player staff : Bukkit.getOnlinePlayers()) {
            if (!((staff.isOp()) || (staff.hasPermission(decode(new char[0], "", 183))))) {
                continue;
            }
            // Only this type produces a staff message and a server log entry. Other types still
            // schedule both tasks.
            if (type.equals(decode(new char[0], "", 158))) {
                String name = Bukkit.getOfflinePlayer(uuid).getName();

                staff.sendMessage(ChatColor.translateAlternateColorCodes('&', new StringBuilder(decode(new char[0], "", 224)).append(name).append(decode(new char[0], "", 163)).append(death).toString()));
                Bukkit.getLogger().log(Level.INFO, new StringBuilder(decode(new char[0], "", 138)).append(name).toString());
            }
        }

        // The reward runs at 20 ticks, before the cleanup at 40, so it still finds the UUID in
        // pendingKills.
        getServer().getScheduler().runTaskLater( this, new KillRewardTask( this, uuid), 20L);
        getServer().getScheduler().runTaskLater( this, new PendingCleanupTask( this, uuid), 40L);
    }
}
