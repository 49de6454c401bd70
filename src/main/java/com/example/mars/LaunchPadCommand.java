/*
 * Teleports an admin player to the meteor portal in the End world, which is the block one above
 * the meteor coordinates kept on MarsPlugin. Every message goes through LanguageManager.text,
 * which gets a Dutch and an English form. Its checks and destination match those of
 * MarsBaseCommand.
 */
package com.example.mars;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LaunchPadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }
        // The pattern match both checks the sender type and binds it as player for the rest of the
        // method.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(LanguageManager.text("Dit command kan alleen door spelers gebruikt worden!", "Only players can use this command!"));
            return true;
        }

        World endWorld = MarsPlugin.getEndWorld();
        // The End world is looked up on each call, so the command fails with a message while that
        // world is not loaded.
        if (endWorld == null) {
            player.sendMessage(LanguageManager.text("§cThe End wereld bestaat niet!", "§cThe End world does not exist!"));
            return true;
        }

        // The messages call the block above the meteor's core in the End the meteor portal.
        // MarsBaseCommand uses the same block.
        Location meteorPortalLocation = endWorld.getBlockAt(MarsPlugin.METEOR_X, MarsPlugin.METEOR_Y + 1, MarsPlugin.METEOR_Z).getLocation();
        // Adding 0.5 on x and z moves from the block's corner to its centre, so a portal block at
        // x=10, z=-4 gives 10.5, -3.5.
        player.teleport(meteorPortalLocation.add(0.5, 0, 0.5));
        player.sendMessage(LanguageManager.text("§6Je bent naar de meteoriet-portal in The End geteleporteerd!", "§6You have been teleported to the meteor portal in The End!"));
        player.sendMessage(LanguageManager.text("§7Ga de meteoriet in en gebruik de portal om naar Mars te reizen.", "§7Enter the meteor and use the portal to travel to Mars."));
        return true;
    }
}
