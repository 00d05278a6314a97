/*
 * Checks the plug-in against the Bukkit classes under stubs: each test loads a fresh plug-in with
 * a temporary data folder, then exercises the kill log, per-killer counting, periodic clearing of
 * counts, and the reward and cleanup tasks for queued players. The server, its listeners, the
 * online players and the kills map are static and outlive each test.
 */
package net.sytalin.autokiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.AutoKillerConfig;
import unnamed.KillListener;
import unnamed.KillLog;
import unnamed.PluginSetup;

public class AutoKillerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Loads the plug-in as the server does, from plugin.yml, with its data folder under a temporary plugins folder, and its settings.
    private AutoKiller load() throws Exception {
        // load reads plugin.yml from the class path and gives the plug-in a data folder named
        // after it; onEnable is not called, so the settings and the static instance are set here.
        AutoKiller plugin = (AutoKiller) Bukkit.getServer().load(this.folder.getRoot());
        plugin.getDataFolder().mkdirs();
        plugin.settings = new AutoKillerConfig(plugin);
        AutoKiller.instance = plugin;
        return plugin;
    }

    @Test
    public void killLogCreatesItsFileAndAppendsEachLine() throws Exception {
        AutoKiller plugin = load();
        // Two separate KillLog objects append to one file, so both lines survive in call order.
        new KillLog(plugin).write(null, "first");
        new KillLog(plugin).write(new Player("Steve", false), "second");
        assertEquals(Arrays.asList("first", "second"), Files.readAllLines(new File(plugin.getDataFolder(), "log.txt").toPath()));
    }

    @Test
    public void deathsAreCountedForTheirKillerOnly() throws Exception {
        AutoKiller plugin = load();
        // Cleared first, since the static map may hold counts from other tests.
        KillListener.kills.clear();
        Bukkit.getServer().getPluginManager().registerEvents(new KillListener(plugin), plugin);
        Player killer = new Player("Alex", false);
        Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity("Zombie", killer)));
        Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity("Zombie", killer)));
        // A death with no killer must add nothing.
        Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity("Cow", null)));
        assertEquals(Collections.singletonMap(killer.getUniqueId(), Integer.valueOf(2)), KillListener.kills);
    }

    @Test
    public void countsAreClearedAfterTheDelayAndThenEachInterval() throws Exception {
        AutoKiller plugin = load();
        KillListener.kills.put(UUID.randomUUID(), Integer.valueOf(3));
        new PluginSetup(plugin);
        // peek gives the queued task due first, here the one PluginSetup just scheduled.
        RunnableScheduledFuture task = (RunnableScheduledFuture) plugin.getServer().getScheduler().getQueue().peek();
        assertTrue(task.isPeriodic());
        // Delay in seconds × 20 ticks × 50 ms: a 30 s delay is 600 ticks or 30000 ms, with 1000 ms
        // of slack for time already passed.
        assertEquals(plugin.settings.getDelay() * 1000L, task.getDelay(TimeUnit.MILLISECONDS), 1000);
        task.run();
        assertTrue(KillListener.kills.isEmpty());
    }

    @Test
    public void eachQueuedPlayerIsRewardedAndCleanedUpOnce() throws Exception {
        AutoKiller plugin = load();
        Player first = new Player("Alex", false);
        Player second = new Player("Steve", false);
        Bukkit.getOnlinePlayers().addAll(Arrays.asList(first, second));
        plugin.pendingKills.addAll(Arrays.asList(first.getUniqueId(), second.getUniqueId()));
        new KillRewardTask(plugin, first.getUniqueId()).run();
        new KillRewardTask(plugin, second.getUniqueId()).run();
        // Only the first player's cleanup runs, so only the second UUID should remain queued.
        new PendingCleanupTask(plugin, first.getUniqueId()).run();
        assertEquals(Arrays.asList("Alex", "Steve"), Files.readAllLines(new File(plugin.getDataFolder(), "log.txt").toPath()));
        assertEquals(Arrays.asList(second.getUniqueId()), plugin.pendingKills);
    }
}
