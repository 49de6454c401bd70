/*
 * Teleports an admin player to the meteor portal in the End world, the block above the meteor
 * core, centred on that block. It runs the same checks in the same order as LaunchPadCommand:
 * admin, then player, then an existing End world. Only the wording of the last message differs.
 */
package com.example.mars;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Geeft spelers toegang tot The End wereld voordat ze Mars bereiken
 */
public class MarsBaseCommand implements CommandExecutor {
    
    /**
     * The plugin argument is taken only to match how other commands are built; nothing is stored.
     */
    public MarsBaseCommand(MarsPlugin plugin) {
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }

        // A console or command block sender gets a message and no teleport; returning true still
        // marks the command as handled.
        if (!(sender instanceof Player)) {
            sender.sendMessage(LanguageManager.text("Dit command kan alleen door spelers gebruikt worden!", "Only players can use this command!"));
            return true;
        }
        
        Player player = (Player) sender;
        
        World endWorld = MarsPlugin.getEndWorld();
        if (endWorld == null) {
            // The colour code is joined to both language forms so the error shows in red whichever
            // language is active.
            player.sendMessage(LanguageManager.text(ChatColor.RED + "The End wereld bestaat niet!", ChatColor.RED + "The End world does not exist!"));
            return true;
        }
        
        // This is the same portal block, above the meteor's core, and centring offset as
        // LaunchPadCommand.
        Location meteorPortalLocation = endWorld.getBlockAt(MarsPlugin.METEOR_X, MarsPlugin.METEOR_Y + 1, MarsPlugin.METEOR_Z).getLocation();
        player.teleport(meteorPortalLocation.add(0.5, 0, 0.5));
        
        // Gold marks the result and gray the follow-up hint, in the same colours LaunchPadCommand
        // uses through section-sign codes.
        player.sendMessage(LanguageManager.text(ChatColor.GOLD + "Je bent naar de meteoriet-portal in The End geteleporteerd!", ChatColor.GOLD + "You have been teleported to the meteor portal in The End!"));
        player.sendMessage(LanguageManager.text(ChatColor.GRAY + "Ga de meteoriet in om de portal naar Mars te gebruiken.", ChatColor.GRAY + "Enter the meteor to use the portal to Mars."));
        
        return true;
    }
}
