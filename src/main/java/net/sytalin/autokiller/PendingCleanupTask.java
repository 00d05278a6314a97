package net.sytalin.autokiller;

import java.util.ArrayList;
import java.util.UUID;

final class PendingCleanupTask implements Runnable {
    private AutoKiller plugin;

    PendingCleanupTask(AutoKiller plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public final void run()
    {
        ArrayList toRemove = new ArrayList();
        for (UUID pending : (ArrayList<UUID>) this.plugin.pendingKills) {
            toRemove.add(pending);
        }
        for (UUID remove : (ArrayList<UUID>) toRemove) {
            this.plugin.pendingKills.remove(remove);
        }
    }
}
