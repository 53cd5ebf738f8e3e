// Stand-in for the Bukkit API (stubs/): a task the server runs on its ticks until cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;

    /** First run after delay ticks (the next tick for 0), then every period ticks. */
    public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Unlike Bukkit, scheduling twice does not throw.
        Bukkit.getServer().scheduleTimer(this, delay, period);
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
