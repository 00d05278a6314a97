/*
 * Handles each entity death whose victim has a player killer: bumps that killer's count in the
 * static map, passes the count and victim kind to the plug-in's alert, and once the count reaches
 * the configured range hands the map to killAll. Deaths with no killer change nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.UUID;

import net.sytalin.autokiller.AutoKiller;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

// Counts each player's kills and alerts staff; at the range the killer is auto-killed
public final class KillListener implements Listener {

    /**
     * Static so PluginSetup can empty it each interval; maps a killer's UUID to an Integer count.
     */
    public static HashMap kills = new HashMap();
    private AutoKiller plugin;

    public KillListener(AutoKiller plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public final void onEntityDeath(EntityDeathEvent event) throws Exception
    {
        LivingEntity victim = event.getEntity();
        Player killer = victim.getKiller();
        if (killer == null) {
            return;
        }
        UUID uuid = killer.getUniqueId();
        // No entry gives 1; a stored 2 gives 3.
        int count = kills.containsKey(uuid) ? ((Integer) kills.get(uuid)).intValue() + 1 : 1;
        kills.put(uuid, Integer.valueOf(count));
        String type = victim instanceof Player ? "player" : "entity";
        this.plugin.alert(killer, type, count);
        if (count >= this.plugin.settings.getRange()) {
            this.plugin.killAll(uuid, type, victim.getName(), kills);
        }
    }
}
