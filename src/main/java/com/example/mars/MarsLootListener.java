package com.example.mars;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Fills the empty chests and barrels of MarsTerrainGenerator's structures with a few random Mars
 * materials and relics when their chunk is first generated.
 */
public class MarsLootListener implements Listener {

    private static final List<Supplier<ItemStack>> LOOT = List.of(
        CustomItems::getTitaniumIngot,
        CustomItems::getRedCopperIngot,
        CustomItems::getQuantumCrystal,
        CustomItems::getAlienGem,
        CustomItems::getStarliteCore,
        CustomItems::getSolarFragment,
        CustomItems::getMoonShard,
        CustomItems::getAncientCircuit,
        CustomItems::getArtifactCore
    );
    private final Random random = new Random();

    public MarsLootListener(MarsPlugin plugin) {
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        // Only new chunks, so a chest emptied by players is never refilled.
        if (!event.isNewChunk()) {
            return;
        }
        World world = event.getWorld();
        if (!MarsPlugin.MARS_WORLD.equals(world.getName())) {
            return;
        }
        Chunk chunk = event.getChunk();
        for (int y = world.getMinHeight(); y < world.getMaxHeight(); y++) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    Block block = chunk.getBlock(x, y, z);
                    Material type = block.getType();
                    if (type == Material.CHEST || type == Material.BARREL) {
                        fill(((Container) block.getState()).getInventory());
                    }
                }
            }
        }
    }

    // Two to four items; the same item may come up more than once.
    private void fill(Inventory inventory) {
        int count = 2 + random.nextInt(3);
        for (int i = 0; i < count; i++) {
            inventory.addItem(LOOT.get(random.nextInt(LOOT.size())).get());
        }
    }
}
