/*
 * Decides whether a command sender may use Mars admin commands: the mars.admin permission or
 * operator status is enough, and anyone else gets a red refusal message.
 */
package com.example.mars;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Centrale admin-check voor Mars commands.
 */
public final class AdminPermissions {

    public static final String ADMIN_PERMISSION = "mars.admin";

    private AdminPermissions() {
    }

    public static boolean requireAdmin(CommandSender sender) {
        if (sender.hasPermission(ADMIN_PERMISSION) || sender.isOp()) {
            return true;
        }

        // On false the refusal has already been sent, so callers only need to stop.
        sender.sendMessage(ChatColor.RED + "Alleen admins mogen dit command gebruiken.");
        return false;
    }
}
