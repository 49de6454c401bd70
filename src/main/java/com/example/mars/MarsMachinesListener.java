/*
 * Turns right-clicks on certain vanilla blocks in the space worlds into machines. onMachineUse
 * filters the click and picks a branch by the clicked block's material. Most branches first pay a
 * cost through consumeNamedItem and then give an item, add potion effects or reshape blocks around
 * the clicked one. Items match when their display name contains a given text, so any item renamed
 * with that text counts. The lodestone branch costs nothing, and the powered rail branch hands off
 * to deployRover, which uses the main-hand item instead of a named search; no state is kept
 * between clicks.
 */
package com.example.mars;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MarsMachinesListener implements Listener {

    @EventHandler
    public void onMachineUse(PlayerInteractEvent event) {
        // Only main-hand right-clicks on a block count, as the server fires a click once per hand.
        // Clicks in the air and left-clicks are ignored.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND || event.getClickedBlock() == null) {
            return;
        }
        // isSpaceWorld accepts only the worlds named Mars, Phobos and Deimos, so clicks in any
        // other world do nothing.
        if (!MarsPlugin.isSpaceWorld(event.getPlayer().getWorld())) {
            return;
        }

        Player player = event.getPlayer();
        Block clicked = event.getClickedBlock();
        Material type = clicked.getType();

        // Each branch ends in a return, so one click runs at most one machine, whether or not its
        // cost could be paid.
        if (type == Material.BEACON) {
            if (consumeNamedItem(player, "Ancient Circuit", 1)) {
                buildOxygenDome(clicked.getLocation());
                player.setRemainingAir(player.getMaximumAir());
                player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20 * 45, 0, true, false, false));
                player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 20 * 30, 0, true, false, false));
                player.sendMessage("Oxygen dome online.");
            }
            return;
        }

        if (type == Material.BLAST_FURNACE) {
            // Three matching items are spent for one Titanium Ingot; the fabricator branch turns
            // two of those into an Ancient Circuit, which the beacon and respawn anchor branches
            // spend.
            if (consumeNamedItem(player, "Red Copper Ingot", 3)) {
                player.getInventory().addItem(CustomItems.getTitaniumIngot());
                player.sendMessage("Ore refinery: 3 Red Copper omgezet naar 1 Titanium Ingot.");
            }
            return;
        }

        if (type == Material.FURNACE) {
            if (consumeNamedItem(player, "Titanium Ingot", 2)) {
                player.getInventory().addItem(CustomItems.getAncientCircuit());
                player.sendMessage("Fabricator: 2 Titanium Ingots omgezet naar 1 Ancient Circuit.");
            }
            return;
        }

        if (type == Material.RESPAWN_ANCHOR) {
            if (consumeNamedItem(player, "Ancient Circuit", 1)) {
                // Amplifier 1 means level II; absorption lasts 60 seconds and regeneration 15.
                player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 60, 1, true, false, false));
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 15, 1, true, false, false));
                buildShieldWall(clicked.getLocation());
                player.sendMessage("Reactor en shield wall online.");
            }
            return;
        }

        if (type == Material.DAYLIGHT_DETECTOR) {
            // The blueprint is spent here for an oxygen tank, and the cartography table branch
            // below spends it too.
            if (consumeNamedItem(player, "Settlement Blueprint", 1)) {
                player.getInventory().addItem(CustomItems.getOxygenTank());
                player.sendMessage("Solar charger geactiveerd. Je krijgt een opgeladen oxygen tank.");
            }
            return;
        }

        if (type == Material.LODESTONE) {
            // Costs nothing; 0.5 on x and z centres the player on the spawn block, and 1 on y
            // lands them one block above it.
            player.teleport(player.getWorld().getSpawnLocation().add(0.5, 1.0, 0.5));
            player.sendMessage("Teleporter pad actief.");
            return;
        }

        if (type == Material.CARTOGRAPHY_TABLE) {
            if (consumeNamedItem(player, "Settlement Blueprint", 1)) {
                terraformArea(clicked.getLocation());
                player.sendMessage("Terraforming module heeft de omgeving gestabiliseerd.");
            }
            return;
        }

        // The only branch that does not go through consumeNamedItem; deployRover checks the held
        // item itself.
        if (type == Material.POWERED_RAIL) {
            deployRover(event, player, clicked.getLocation());
        }
    }

    /**
     * Launches a rover only when the main-hand item is a minecart or is named with "Rover Core".
     * One item is used up before the cart spawns, and the player is seated in it. The click is
     * cancelled then, so the server does not also place a minecart.
     */
    private void deployRover(PlayerInteractEvent event, Player player, Location base) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        if (hand == null) {
            return;
        }

        // Falls back to an empty name when the item has no custom display name, so the contains
        // checks below never see null.
        String name = hand.hasItemMeta() && hand.getItemMeta() != null && hand.getItemMeta().hasDisplayName()
                ? hand.getItemMeta().getDisplayName()
                : "";
        // Example: an unnamed minecart passes with an empty name, and a renamed non-minecart item
        // passes only if its name contains Rover Core.
        if (!name.contains("Rover Core") && hand.getType() != Material.MINECART) {
            return;
        }

        consumeHandItem(player, hand);
        event.setCancelled(true);
        // Adding 0.5 on x and z centres the cart on the clicked rail, and 0.2 lifts it slightly
        // above the block corner.
        Minecart rover = (Minecart) player.getWorld().spawnEntity(base.clone().add(0.5, 0.2, 0.5), EntityType.MINECART);
        // An unnamed minecart gives a cart called Mars Rover; otherwise every occurrence of Core
        // in the item name is replaced by Rover.
        rover.setCustomName(name.isEmpty() ? "Mars Rover" : name.replace("Core", "Rover"));
        // A name containing Jump raises the cart's top speed to 1.0 instead of 0.8.
        rover.setMaxSpeed(name.contains("Jump") ? 1.0D : 0.8D);
        rover.addPassenger(player);
        player.sendMessage("Mars Rover gelanceerd.");
    }

    /**
     * Places tinted glass in a ring four layers high, starting at the clicked block's height. Only
     * offsets with x*x+z*z from 14 to 18 are kept: (3,2) gives 13 and is skipped, (4,1) gives 17
     * and (3,3) gives 18, both kept. The centre (0,0) gives 0, so the clicked block stays, no roof
     * is placed, and existing blocks on the ring are overwritten.
     */
    private void buildOxygenDome(Location center) {
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 0; y <= 3; y++) {
                    if (x * x + z * z < 14 || x * x + z * z > 18) {
                        continue;
                    }
                    center.getWorld().getBlockAt(center.clone().add(x, y, z)).setType(Material.TINTED_GLASS);
                }
            }
        }
    }

    /**
     * Outlines an 11 by 11 square, using only cells where x or z is at plus or minus 5, which
     * makes 40 columns. Each column is two blocks high, one and two blocks above the clicked
     * block.
     */
    private void buildShieldWall(Location center) {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                if (Math.abs(x) != 5 && Math.abs(z) != 5) {
                    continue;
                }
                center.getWorld().getBlockAt(center.clone().add(x, 1, z)).setType(Material.IRON_BARS);
                center.getWorld().getBlockAt(center.clone().add(x, 2, z)).setType(Material.IRON_BARS);
            }
        }
    }

    /**
     * Only scans the 9 by 9 layer one block below the clicked block; red sand, blackstone and tuff
     * there become smooth red sandstone, and other materials are left as they are.
     */
    private void terraformArea(Location center) {
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                Location target = center.clone().add(x, -1, z);
                Material current = target.getBlock().getType();
                if (current == Material.RED_SAND || current == Material.BLACKSTONE || current == Material.TUFF) {
                    target.getBlock().setType(Material.SMOOTH_RED_SANDSTONE);
                }
            }
        }
    }

    /**
     * Returns true after removing amount items whose display name contains name. The first pass
     * only counts, so nothing is taken when fewer than amount exist. Example: asking for 3 with
     * two matching stacks of 2 finds 4, then the first stack is cleared (take 2) and the second
     * drops to 1 (take 1).
     */
    private boolean consumeNamedItem(Player player, String name, int amount) {
        int remaining = amount;
        ItemStack[] contents = player.getInventory().getContents();
        int available = 0;
        for (ItemStack stack : contents) {
            if (stack == null) {
                continue;
            }
            ItemMeta meta = stack.getItemMeta();
            if (meta != null && meta.hasDisplayName() && meta.getDisplayName().contains(name)) {
                available += stack.getAmount();
            }
        }
        // Only consume when the full amount is present
        if (available < amount) {
            return false;
        }
        // Index i is passed to setItem, so this pass relies on the contents array following slot
        // order.
        for (int i = 0; i < contents.length; i++) {
            ItemStack stack = contents[i];
            if (stack == null) {
                continue;
            }
            ItemMeta meta = stack.getItemMeta();
            if (meta == null || !meta.hasDisplayName()) {
                continue;
            }
            if (!meta.getDisplayName().contains(name)) {
                continue;
            }

            int take = Math.min(stack.getAmount(), remaining);
            // A stack used up entirely is cleared from its slot rather than left at amount 0.
            if (stack.getAmount() == take) {
                player.getInventory().setItem(i, null);
            } else {
                stack.setAmount(stack.getAmount() - take);
            }
            remaining -= take;
            if (remaining <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes exactly one item from the main hand, emptying the slot when the stack holds one or
     * fewer.
     */
    private void consumeHandItem(Player player, ItemStack hand) {
        if (hand.getAmount() <= 1) {
            player.getInventory().setItemInMainHand(null);
            return;
        }
        hand.setAmount(hand.getAmount() - 1);
    }
}
