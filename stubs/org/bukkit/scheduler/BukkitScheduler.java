// Stand-in for the Bukkit API: runs tasks on one server thread after their delay, in ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler extends ScheduledThreadPoolExecutor {

    public BukkitScheduler() {
        super(1);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }
}
