/*
 * Teleports an admin player to the spawn of the world named "Mars" and points them to /marsbase
 * for the way back. The checks run in the same order as the other teleport commands: admin, then
 * player, then the world exists. Both messages come in a Dutch and an English form.
 */
package com.example.mars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MarsCommand implements CommandExecutor {
    
    /**
     * The constructor takes the plugin but keeps nothing from it.
     */
    public MarsCommand(MarsPlugin plugin) {
        
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }

        if (!(sender instanceof Player)) {
            sender.sendMessage(LanguageManager.text("Dit command kan alleen door spelers gebruikt worden!", "Only players can use this command!"));
            return true;
        }
        
        Player player = (Player) sender;
        
        // The world is found by its exact name "Mars" on each call and is null while that world is
        // not loaded.
        World marsWorld = Bukkit.getWorld("Mars");
        if (marsWorld == null) {
            player.sendMessage(LanguageManager.text(ChatColor.RED + "Mars wereld bestaat niet!", ChatColor.RED + "Mars world does not exist!"));
            return true;
        }
        
        // The offset centres the player on the spawn block and lifts them one block, so a spawn at
        // (0, 64, 0) puts them at (0.5, 65, 0.5).
        player.teleport(marsWorld.getSpawnLocation().add(0.5, 1, 0.5));
        player.sendMessage(LanguageManager.text(ChatColor.RED.toString() + ChatColor.BOLD + "Welkom op Mars!", ChatColor.RED.toString() + ChatColor.BOLD + "Welcome to Mars!"));
        player.sendMessage(LanguageManager.text(ChatColor.GRAY + "Type /marsbase om terug naar The End te gaan", ChatColor.GRAY + "Use /marsbase to go back to The End"));
        
        return true;
    }
}
