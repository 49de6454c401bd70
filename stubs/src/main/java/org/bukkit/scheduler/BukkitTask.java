// Stand-in for the Paper 1.21.4 API (org.bukkit.scheduler.BukkitTask): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

public interface BukkitTask {
}
