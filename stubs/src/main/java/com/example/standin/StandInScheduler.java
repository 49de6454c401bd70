// Stand-in server (com.example.standin.StandInScheduler): repeating tasks that StandInServer.tick runs.
package com.example.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();

    /**
     * A delay or period below 1 counts as 1 tick.
     */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(task, StandInServer.currentTick() + Math.max(1, delay), Math.max(1, period));
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * Runs the tasks due at this tick, in the order they were scheduled. Exceptions propagate.
     */
    void runDue(long tick) {
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextRun <= tick) {
                task.nextRun += task.period;
                task.runnable.run();
            }
        }
    }

    void cancelAll() {
        tasks.clear();
    }

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
