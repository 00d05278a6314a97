package unnamed;

import net.sytalin.autokiller.AutoKiller;

// Clears the kill counts after the delay and then every interval, so that a count holds the kills of one interval
public final class PluginSetup implements Runnable {

    private AutoKiller plugin;

    public PluginSetup(AutoKiller plugin)
    {
        this.plugin = plugin;
        try {
            this.plugin.getServer().getScheduler().runTaskTimer(this.plugin, this, this.plugin.settings.getDelay() * 20L, this.plugin.settings.getInterval() * 20L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run()
    {
        KillListener.kills.clear();
    }
}
