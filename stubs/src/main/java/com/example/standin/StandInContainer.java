// Stand-in server (com.example.standin.StandInContainer): the block state of a chest or barrel, with its 27-slot inventory.
package com.example.standin;

import org.bukkit.Material;
import org.bukkit.block.Barrel;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.inventory.Inventory;

public abstract class StandInContainer implements Container {
    private final StandInBlock block;
    private final Inventory inventory;

    StandInContainer(StandInBlock block, StandInChunk chunk) {
        this.block = block;
        this.inventory = chunk.inventory(block.getX() & 15, block.getY(), block.getZ() & 15, index -> new StandInInventory(27, this));
    }

    /**
     * The block's own inventory: the same object for every state of this block while it stays a
     * chest or barrel.
     */
    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Block getBlock() {
        return block;
    }

    static final class ChestState extends StandInContainer implements Chest {
        ChestState(StandInBlock block, StandInChunk chunk) {
            super(block, chunk);
        }

        @Override
        public Material getType() {
            return Material.CHEST;
        }
    }

    static final class BarrelState extends StandInContainer implements Barrel {
        BarrelState(StandInBlock block, StandInChunk chunk) {
            super(block, chunk);
        }

        @Override
        public Material getType() {
            return Material.BARREL;
        }
    }
}
