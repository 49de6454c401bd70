/*
 * Handles an admin command that rebuilds the meteorite site in the End world and, when a player
 * runs it, teleports them onto it. The admin check runs first, then a missing End world is
 * reported. Only after both checks pass is the site rebuilt through EndMeteorListener.
 */
package com.example.mars;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Regenerates the meteorite site in The End and teleports an admin to it.
 */
public class RebuildMeteorCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!AdminPermissions.requireAdmin(sender)) {
            // Every path returns true, even a refusal, so Bukkit never prints the command's usage
            // text.
            return true;
        }

        World endWorld = MarsPlugin.getEndWorld();
        if (endWorld == null) {
            sender.sendMessage(LanguageManager.text(
                    ChatColor.RED + "The End wereld bestaat niet!",
                    ChatColor.RED + "The End world does not exist!"));
            return true;
        }

        EndMeteorListener.rebuildMeteorSite(endWorld);
        sender.sendMessage(LanguageManager.text(
                ChatColor.GOLD + "De meteoriet is opnieuw gebouwd in The End.",
                ChatColor.GOLD + "The meteor has been rebuilt in The End."));

        // Console senders get only the confirmation, because the teleport needs a player.
        if (sender instanceof Player player) {
            // Adding 0.5 on X and Z centres the player on the block above the meteor's core.
            player.teleport(endWorld.getBlockAt(MarsPlugin.METEOR_X, MarsPlugin.METEOR_Y + 1, MarsPlugin.METEOR_Z).getLocation().add(0.5, 0, 0.5));
            player.sendMessage(LanguageManager.text(
                    ChatColor.GRAY + "Je bent meteen naar de meteoriet geteleporteerd.",
                    ChatColor.GRAY + "You were teleported straight to the meteor."));
        }
        return true;
    }
}
