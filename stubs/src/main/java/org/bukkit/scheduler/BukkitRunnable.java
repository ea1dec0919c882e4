// Stand-in for Bukkit.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Rescheduling replaces the timer, where Bukkit throws IllegalStateException.
        Bukkit.timers.put(this, new long[] {delay, period});
    }
}
