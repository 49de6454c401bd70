/*
 * An admin-only command that prints a fixed info sheet about the Mars dimension and the plugin's
 * commands, with each line in Dutch or English as chosen by LanguageManager.text.
 */
package com.example.mars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MarsInfoCommand implements CommandExecutor {

    public MarsInfoCommand(MarsPlugin plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // After a refusal it still returns true, because returning false would make Bukkit print
        // the command's usage text as well.
        if (!AdminPermissions.requireAdmin(sender)) return true;

        // Zeg wat de Mars dimensie bevat
        sender.sendMessage(LanguageManager.text("§6=== Mars Dimensie Info ===", "§6=== Mars Dimension Info ==="));
        sender.sendMessage(LanguageManager.text("§cTerrein: Rood zand met rotsblokken", "§cTerrain: Red sand with rock formations"));
        sender.sendMessage(LanguageManager.text("§cBiomes: Unieke Mars-biomes", "§cBiomes: Unique Mars biomes"));
        sender.sendMessage(LanguageManager.text("§cVegetatie: Dode struiken en speciale bomen", "§cVegetation: Dead bushes and special trees"));
        sender.sendMessage(LanguageManager.text("§cStructuren: Bases, dungeons en meteorietportal", "§cStructures: Bases, dungeons and meteor portal"));
        sender.sendMessage(LanguageManager.text("§cMobs: Mars creatures met speciale abilities", "§cMobs: Mars creatures with special abilities"));
        // The ore names and the boss line are the same in both languages, so either choice prints
        // identical text.
        sender.sendMessage(LanguageManager.text("§cOres: Titanium, Red Copper, Quantum Crystal, Alien Gem, Starlite Ore", "§cOres: Titanium, Red Copper, Quantum Crystal, Alien Gem, Starlite Ore"));
        sender.sendMessage(LanguageManager.text("§cBosses: 5 epic bosses!", "§cBosses: 5 epic bosses!"));
        // The empty line is a spacer before the command list and is sent without translation.
        sender.sendMessage("");
        sender.sendMessage(LanguageManager.text("§eCommands:", "§eCommands:"));
        sender.sendMessage(LanguageManager.text("§7/mars - Ga naar Mars", "§7/mars - Go to Mars"));
        sender.sendMessage(LanguageManager.text("§7/marsbase - Ga naar de meteoriet in The End", "§7/marsbase - Go to the meteor in The End"));
        sender.sendMessage(LanguageManager.text("§7/launchpad - Teleporteer naar de meteoriet", "§7/launchpad - Teleport to the meteor"));
        sender.sendMessage(LanguageManager.text("§7/rebuildmeteor - Bouw de meteor opnieuw", "§7/rebuildmeteor - Rebuild the meteor"));
        sender.sendMessage(LanguageManager.text("§7/marslang <nl|en> - Verander de taal", "§7/marslang <nl|en> - Change the language"));

        // Returns true on every path, so Bukkit never shows the usage text for this command.
        return true;
    }
}
