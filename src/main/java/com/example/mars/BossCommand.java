/*
 * Handles the boss spawn command. After the admin check, a player with no argument gets the boss
 * list, and otherwise spawns the named boss type at their own location through the shared
 * BossManager. Every path returns true, so Bukkit never prints the command's usage text.
 */
package com.example.mars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BossCommand implements CommandExecutor {
    private final BossManager bossManager;

    public BossCommand(MarsPlugin plugin, BossManager bossManager) {
        this.bossManager = bossManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }

        if (sender instanceof Player player) {
            if (args.length == 0) {
                showBosses(player);
                return true;
            }

            // Lowercasing and then uppercasing makes the match case-insensitive, e.g.
            // "Void_guardian" becomes VOID_GUARDIAN for valueOf. Only the first argument is read.
            String bossName = args[0].toLowerCase();
            try {
                MarsBosse boss = MarsBosse.valueOf(bossName.toUpperCase());
                bossManager.spawnBoss(player.getLocation(), boss);
                player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Boss " + boss.getName() + " " + ChatColor.YELLOW + "gespawned!");
            } catch (IllegalArgumentException e) {
                player.sendMessage(ChatColor.RED + "Onbekende boss: " + bossName);
                showBosses(player);
            }
            return true;
        }

        // Reached by a non-player who passed the admin check, since spawning needs the sender's
        // location.
        sender.sendMessage("Dit command kan alleen door spelers gebruikt worden!");
        return true;
    }

    /**
     * The help text is hard-coded rather than read from MarsBosse, so a new boss type would need
     * adding here by hand.
     */
    private void showBosses(Player player) {
        player.sendMessage(ChatColor.GOLD + "=== Mars Bosses ===");
        player.sendMessage(ChatColor.GRAY + "/marsboss <type>");
        player.sendMessage("");
        player.sendMessage(ChatColor.RED + "Beschikbare bosses:");
        player.sendMessage(ChatColor.GRAY + " - " + ChatColor.RED + "TITAN" + ChatColor.GRAY + " - Brute force boss");
        player.sendMessage(ChatColor.GRAY + " - " + ChatColor.DARK_PURPLE + "VOID_GUARDIAN" + ChatColor.GRAY + " - Teleportatie boss");
        player.sendMessage(ChatColor.GRAY + " - " + ChatColor.AQUA + "CRYSTAL_SENTINEL" + ChatColor.GRAY + " - Freeze boss");
        player.sendMessage(ChatColor.GRAY + " - " + ChatColor.DARK_RED + "INFERNAL_LORD" + ChatColor.GRAY + " - Fire boss");
        player.sendMessage(ChatColor.GRAY + " - " + ChatColor.YELLOW + "CELESTIAL_WARDEN" + ChatColor.GRAY + " - Holy boss");
        player.sendMessage("");
        player.sendMessage(ChatColor.YELLOW + "Voorbeelden:");
        player.sendMessage(ChatColor.GRAY + "  /marsboss titan");
        player.sendMessage(ChatColor.GRAY + "  /marsboss void_guardian");
        player.sendMessage(ChatColor.GRAY + "  /marsboss infernal_lord");
    }
}
