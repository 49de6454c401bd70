// Stand-in server (com.example.standin.StandInInventory): slots of item stacks; getItem and getContents hand out the live stacks.
package com.example.standin;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
    private final ItemStack[] slots;
    private final InventoryHolder holder;

    public StandInInventory(int size, InventoryHolder holder) {
        this.slots = new ItemStack[size];
        this.holder = holder;
    }

    /** The slots addItem fills, from 0. */
    protected int storageSize() {
        return slots.length;
    }

    /** The live stack, or null for an empty slot (air or amount 0 counts as empty). */
    @Override
    public ItemStack getItem(int index) {
        ItemStack stack = slots[index];
        if (stack != null && (stack.getType().isAir() || stack.getAmount() <= 0)) {
            slots[index] = null;
            return null;
        }
        return stack;
    }

    /** Stores a copy; null or air empties the slot. */
    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType().isAir() ? null : item.clone();
    }

    /**
     * Tops up similar stacks first, then fills empty slots, each up to the item's max stack size.
     * As on the server, an argument that similar stacks took only part of is left holding the rest;
     * the map holds, by argument index, what did not fit.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int max = item.getMaxStackSize();
            int amount = item.getAmount();
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                ItemStack stack = getItem(slot);
                if (stack != null && stack.isSimilar(item) && stack.getAmount() < max) {
                    int moved = Math.min(amount, max - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    amount -= moved;
                }
            }
            if (amount > 0 && amount < item.getAmount()) {
                item.setAmount(amount);
            }
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    ItemStack stack = item.clone();
                    stack.setAmount(Math.min(amount, max));
                    slots[slot] = stack;
                    amount -= stack.getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Every slot's live stack (null where empty). */
    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }
}
