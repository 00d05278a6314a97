/*
 * Runs one delayed reward for a player. It looks for its UUID in the plugin's pendingKills list;
 * on a match it runs the configured command from the console with the player's name filled in,
 * then appends a dated kill-log line. Any exception is printed and swallowed, so one failure only
 * loses that reward.
 */
package net.sytalin.autokiller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import unnamed.KillLog;

final class KillRewardTask implements Runnable {
    private AutoKiller plugin;
    private UUID uuid;

    KillRewardTask(AutoKiller plugin, UUID uuid)
    {
        this.plugin = plugin;
        this.uuid = uuid;
    }

    @Override
    public final void run()
    {
        try {
            // killAll adds a UUID only when it is absent, so at most one entry matches. If the
            // UUID is already gone, nothing is dispatched or logged.
            for (UUID pending : (ArrayList<UUID>) this.plugin.pendingKills){
                if (!pending.equals(this.uuid)) {
                    continue;
                }
                OfflinePlayer op = Bukkit.getOfflinePlayer( pending);
                String command = StringUtils.replace(this.plugin.settings.getCommand(), decode(new char[0], "", 149), op.getName());
                // Sent as the console sender, so it runs regardless of the player's own
                // permissions.
                Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
                KillLog kl = new KillLog( AutoKiller.instance);
                SimpleDateFormat sdf = new SimpleDateFormat(decode(new char[0], "", 209));
                String date = sdf.format(new Date());
                kl.write(op.getPlayer(), new StringBuilder(decode(new char[0], "", 144)).append(date).append(decode(new char[0], "", 153)).append(op.getName()).append(decode(new char[0], "", 143)).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shifts each char by value minus the cycling key char.
    private static String decode(char[] arr, String key, int value) {
        int keyIndex = 0;
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char) (arr[i] + value - key.charAt(keyIndex % key.length()));
            keyIndex++;
        }

        return new String(arr);
    }
}
