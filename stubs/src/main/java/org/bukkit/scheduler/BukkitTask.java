// Stand-in for the Paper 1.21.4 API (org.bukkit.scheduler.BukkitTask): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {

    int getTaskId();

    Plugin getOwner();

    boolean isCancelled();

    void cancel();
}
