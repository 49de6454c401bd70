/*
 * Locks iron doors that stand in chunks of the world named "Mars" which MarsStructureRegistry
 * marks as an underground lab or an ancient reactor. A right click on such a door always cancels
 * the normal interaction. The click then takes one key from the player's inventory, matched by the
 * sector name in the item's display name. A taken key removes the door, and the lab door also
 * spawns three named mobs as an alarm. Iron doors elsewhere are left to normal behaviour.
 */
package com.example.mars;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MarsDungeonListener implements Listener {

    @EventHandler
    public void onDoorInteract(PlayerInteractEvent event) {
        // Only main-hand right clicks on a block in the world named "Mars" get past here; the
        // server fires a click once per hand.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND || event.getClickedBlock() == null) return;
        if (!"Mars".equals(event.getPlayer().getWorld().getName())) return;

        Block clicked = event.getClickedBlock();
        if (clicked.getType() != Material.IRON_DOOR) return;

        // An arithmetic shift right by 4 is floor division by 16, so block x=-1 is in chunk -1 and
        // x=17 in chunk 1.
        int chunkX = clicked.getX() >> 4;
        int chunkZ = clicked.getZ() >> 4;
        Player player = event.getPlayer();

        // The lab is checked first, so a chunk that matched both structure types would use the lab
        // rule.
        if (MarsStructureRegistry.matches(clicked.getWorld().getSeed(), chunkX, chunkZ, "underground_lab")) {
            // Cancelling before the key check means the player's click has no vanilla effect
            // whether or not a key is found.
            event.setCancelled(true);
            if (!consumeNamedKey(player, "Alpha Sector Key")) {
                player.sendMessage("Deze rogue labdeur is vergrendeld. Je hebt een Alpha Sector Key nodig.");
                return;
            }
            openDoor(clicked);
            spawnRogueLabAlarm(clicked);
            player.sendMessage("De rogue labdeur schuift open en een alarm gaat af.");
            return;
        }

        if (MarsStructureRegistry.matches(clicked.getWorld().getSeed(), chunkX, chunkZ, "ancient_reactor")) {
            event.setCancelled(true);
            if (!consumeNamedKey(player, "Gamma Sector Key")) {
                player.sendMessage("De reactorsector vereist een Gamma Sector Key.");
                return;
            }
            openDoor(clicked);
            player.sendMessage("De reactorkern ontgrendelt.");
        }
    }

    /**
     * The door blocks are set to air rather than opened, so they are gone for good and need no
     * second click. The block above is removed only if it is also an iron door.
     */
    private void openDoor(Block lowerDoor) {
        lowerDoor.setType(Material.AIR);
        Block upper = lowerDoor.getRelative(BlockFace.UP);
        if (upper.getType() == Material.IRON_DOOR) {
            upper.setType(Material.AIR);
        }
    }

    /**
     * The three mobs appear one block up and two blocks off the door: east, west and south.
     */
    private void spawnRogueLabAlarm(Block near) {
        Skeleton sentinel = (Skeleton) near.getWorld().spawnEntity(
            near.getLocation().add(2.0, 1.0, 0.0), EntityType.SKELETON
        );
        sentinel.setCustomName("Lab Sentinel");

        Silverfish worm = (Silverfish) near.getWorld().spawnEntity(
            near.getLocation().add(-2.0, 1.0, 0.0), EntityType.SILVERFISH
        );
        worm.setCustomName("Mars Worm");

        IronGolem warden = (IronGolem) near.getWorld().spawnEntity(
            near.getLocation().add(0.0, 1.0, 2.0), EntityType.IRON_GOLEM
        );
        warden.setCustomName("Lockdown Golem");
    }

    /**
     * Walks the inventory slots in order and takes one item from the first stack whose display
     * name contains the marker as a substring. Any renamed item holding that text therefore works
     * as a key. A stack of one clears its slot; a larger stack drops by one.
     */
    private boolean consumeNamedKey(Player player, String marker) {
        ItemStack[] contents = player.getInventory().getContents();
        for (int i = 0; i < contents.length; i++) {
            ItemStack stack = contents[i];
            if (stack == null) continue;
            ItemMeta meta = stack.getItemMeta();
            if (meta != null && meta.hasDisplayName() && meta.getDisplayName().contains(marker)) {
                if (stack.getAmount() <= 1) {
                    player.getInventory().setItem(i, null);
                } else {
                    stack.setAmount(stack.getAmount() - 1);
                }
                return true;
            }
        }
        return false;
    }
}
