/*
 * Gives the admin player who runs the command one custom item chosen by name. The sender must pass
 * AdminPermissions.requireAdmin and must be a player. Then MarsItems normalizes the first argument
 * and builds an ItemStack from it. A null stack counts as an unknown type and is answered with the
 * item list. Every path returns true, so Bukkit never falls back to printing the command's usage
 * text.
 */
package com.example.mars;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemGiveCommand implements CommandExecutor {
    
    private final MarsPlugin plugin;
    
    public ItemGiveCommand(MarsPlugin plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Like every other exit in this method, this one returns true, which marks the command as
        // handled even though nothing is given.
        if (!AdminPermissions.requireAdmin(sender)) {
            return true;
        }

        if (!(sender instanceof Player)) {
            sender.sendMessage("Dit command kan alleen door spelers gebruikt worden!");
            return true;
        }
        
        Player player = (Player) sender;
        
        if (args.length == 0) {
            showHelp(player);
            return true;
        }
        
        // Only the first argument is read; anything after it has no effect on what is given.
        String itemType = MarsItems.normalize(args[0]);
        
        ItemStack item = MarsItems.create(itemType);
        
        // MarsItems.create returning null is the only signal of an unknown type, so the help list
        // is shown right after the error line.
        if (item == null) {
            player.sendMessage("Onbekend item: " + itemType);
            showHelp(player);
            return true;
        }
        
        player.getInventory().addItem(item);
        // The confirmation names the item by its display name rather than the type string the
        // player typed.
        player.sendMessage("Je hebt ontvangen: " + item.getItemMeta().getDisplayName());
        return true;
    }
    
    /**
     * The type names below are written out by hand as fixed text, so a type added to MarsItems
     * does not appear here until this list is edited.
     */
    private void showHelp(Player player) {
        player.sendMessage("=== Mars Custom Items ===");
        player.sendMessage("/give marsplugin:<type> [aantal]");
        player.sendMessage("Wapens: titanium_sword, alien_blade, plasma_blaster, nebula_bow, quantum_sword");
        player.sendMessage("Armor: quantum_helmet, quantum_chestplate, quantum_leggings, quantum_boots");
        player.sendMessage("Armor: titanium_helmet, titanium_chestplate, titanium_leggings, titanium_boots");
        player.sendMessage("Armor: alien_helmet, alien_chestplate, alien_leggings, alien_boots");
        player.sendMessage("Armor: quantum_visor, quantum_plate, quantum_greaves, quantum_boots_mk2");
        player.sendMessage("Tools: mars_pickaxe, mars_axe, mars_shield, gravity_hammer");
        player.sendMessage("Tools: titanium_pickaxe, titanium_axe, alien_pickaxe, alien_axe, quantum_pickaxe, quantum_axe");
        player.sendMessage("Support: mars_medkit, oxygen_tank, progress_scanner, boss_beacon");
        player.sendMessage("Keys: alpha_key, beta_key, gamma_key");
        player.sendMessage("Modules: radiation_filter, jump_assist, oxygen_recycler");
        player.sendMessage("Materials: red_copper, titanium, quantum_crystal, alien_gem, starlite_core");
        player.sendMessage("Materials: solar_fragment, void_lens, cryo_core, ancient_circuit, titan_heart");
        player.sendMessage("Other: moon_shard, rover_core, settlement_blueprint, artifact_core");
    }
}
