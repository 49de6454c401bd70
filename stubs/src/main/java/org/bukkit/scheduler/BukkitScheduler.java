// Stand-in for the Paper 1.21.4 API (org.bukkit.scheduler.BukkitScheduler): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /**
     * Runs the task first after delay ticks, then every period ticks, on the main thread.
     */
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
