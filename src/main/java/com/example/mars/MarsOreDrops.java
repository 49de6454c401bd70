package com.example.mars;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * In space worlds, the ores MarsTerrainGenerator places drop the Mars material made of the same
 * vanilla item instead of their vanilla drop.
 */
public class MarsOreDrops implements Listener {

    public MarsOreDrops(MarsPlugin plugin) {
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (!MarsPlugin.isSpaceWorld(block.getWorld())) {
            return;
        }
        ItemStack drop = switch (block.getType()) {
            case GOLD_ORE -> CustomItems.getTitaniumIngot();
            case COPPER_ORE -> CustomItems.getRedCopperIngot();
            case EMERALD_ORE -> CustomItems.getQuantumCrystal();
            case DIAMOND_ORE -> CustomItems.getAlienGem();
            // The rare Starlite crystal ore.
            case AMETHYST_BLOCK -> CustomItems.getStarliteCore();
            default -> null;
        };
        if (drop == null) {
            return;
        }
        event.setDropItems(false);
        block.getWorld().dropItemNaturally(block.getLocation(), drop);
    }
}
