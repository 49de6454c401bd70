/*
 * Handles an admin command that asks the plugin to reset the Mars dimension and reports success or
 * failure. On success, a player sender is moved to the Mars spawn.
 */
package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetMarsCommand implements CommandExecutor {

    private final MarsPlugin plugin;

    public ResetMarsCommand(MarsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }

        // The plugin signals failure with false, and every path then returns true so Bukkit shows
        // no usage text.
        boolean ok = plugin.resetMarsDimension();

        if (!ok) {
            sender.sendMessage(LanguageManager.text(
                    ChatColor.RED + "Mars kon niet opnieuw worden aangemaakt.",
                    ChatColor.RED + "Mars could not be recreated."));
            return true;
        }

        // The world is looked up after the reset so the reference is the recreated world. It can
        // still be null, hence the check before teleporting.
        World mars = Bukkit.getWorld("Mars");
        sender.sendMessage(LanguageManager.text(
                ChatColor.GREEN + "Mars is gereset en opnieuw aangemaakt.",
                ChatColor.GREEN + "Mars has been reset and recreated."));

        if (sender instanceof Player player && mars != null) {
            // The offsets put the player in the middle of the spawn block and one block above it.
            player.teleport(mars.getSpawnLocation().add(0.5, 1, 0.5));
        }

        return true;
    }
}
