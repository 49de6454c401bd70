package com.example.mars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Admin-only overview of the Mars dimension and its commands. Each text call passes the Dutch line
 * first and the English line second, so edit both together.
 */
public class MarsInfoCommand implements CommandExecutor {

    public MarsInfoCommand(MarsPlugin plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-admins stop here. Returning true keeps Bukkit from printing the command's usage
        // text.
        if (!AdminPermissions.requireAdmin(sender)) return true;

        // Zeg wat de Mars dimensie bevat
        sender.sendMessage(LanguageManager.text("Â§6=== Mars Dimensie Info ===", "Â§6=== Mars Dimension Info ==="));
        sender.sendMessage(LanguageManager.text("Â§cTerrein: Rood zand met rotsblokken", "Â§cTerrain: Red sand with rock formations"));
        sender.sendMessage(LanguageManager.text("Â§cBiomes: Unieke Mars-biomes", "Â§cBiomes: Unique Mars biomes"));
        sender.sendMessage(LanguageManager.text("Â§cVegetatie: Dode struiken en speciale bomen", "Â§cVegetation: Dead bushes and special trees"));
        sender.sendMessage(LanguageManager.text("Â§cStructuren: Bases, dungeons en meteorietportal", "Â§cStructures: Bases, dungeons and meteor portal"));
        sender.sendMessage(LanguageManager.text("Â§cMobs: Mars creatures met speciale abilities", "Â§cMobs: Mars creatures with special abilities"));
        sender.sendMessage(LanguageManager.text("Â§cOres: Titanium, Red Copper, Quantum Crystal, Alien Gem, Starlite Ore", "Â§cOres: Titanium, Red Copper, Quantum Crystal, Alien Gem, Starlite Ore"));
        sender.sendMessage(LanguageManager.text("Â§cBosses: 5 epic bosses!", "Â§cBosses: 5 epic bosses!"));
        // An empty line separates the overview from the command list.
        sender.sendMessage("");
        sender.sendMessage(LanguageManager.text("Â§eCommands:", "Â§eCommands:"));
        sender.sendMessage(LanguageManager.text("Â§7/mars - Ga naar Mars", "Â§7/mars - Go to Mars"));
        sender.sendMessage(LanguageManager.text("Â§7/marsbase - Ga naar de meteoriet in The End", "Â§7/marsbase - Go to the meteor in The End"));
        sender.sendMessage(LanguageManager.text("Â§7/launchpad - Teleporteer naar de meteoriet", "Â§7/launchpad - Teleport to the meteor"));
        sender.sendMessage(LanguageManager.text("Â§7/rebuildmeteor - Bouw de meteor opnieuw", "Â§7/rebuildmeteor - Rebuild the meteor"));
        sender.sendMessage(LanguageManager.text("Â§7/marslang <nl|en> - Verander de taal", "Â§7/marslang <nl|en> - Change the language"));

        return true;
    }
}
