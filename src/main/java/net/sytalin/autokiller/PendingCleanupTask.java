/*
 * Removes every entry equal to one UUID from the plugin's pendingKills list, 40 ticks after
 * killAll, so that player can be handled again.
 */
package net.sytalin.autokiller;

import java.util.ArrayList;
import java.util.UUID;

final class PendingCleanupTask implements Runnable {
    private AutoKiller plugin;
    private UUID uuid;

    PendingCleanupTask(AutoKiller plugin, UUID uuid)
    {
        this.plugin = plugin;
        this.uuid = uuid;
    }

    @Override
    public final void run()
    {
        // Matches are collected first, because removing from the list inside the for-each loop
        // would throw ConcurrentModificationException.
        ArrayList toRemove = new ArrayList();
        for (UUID pending : (ArrayList<UUID>) this.plugin.pendingKills) {
            if (pending.equals(this.uuid)) {
                toRemove.add(pending);
            }
        }
        for (UUID remove : (ArrayList<UUID>) toRemove) {
            this.plugin.pendingKills.remove(remove);
        }
    }
}
