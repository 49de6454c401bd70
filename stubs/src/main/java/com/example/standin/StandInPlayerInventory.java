// Stand-in server (com.example.standin.StandInPlayerInventory): 36 storage slots, then boots 36, leggings 37, chestplate 38, helmet 39, off hand 40; main hand is slot 0.
package com.example.standin;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
    public static final int BOOTS = 36;
    public static final int LEGGINGS = 37;
    public static final int CHESTPLATE = 38;
    public static final int HELMET = 39;
    public static final int OFF_HAND = 40;

    public StandInPlayerInventory(HumanEntity holder) {
        super(41, holder);
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    /** The live stack in slot 0, or a fresh AIR stack when the hand is empty. */
    @Override
    public ItemStack getItemInMainHand() {
        // The main hand is always slot 0 here, unlike Bukkit, where it is the held hotbar slot (0
        // to 8).
        ItemStack stack = getItem(0);
        return stack != null ? stack : new ItemStack(Material.AIR);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        // Likewise fixed to slot 0 rather than the held slot.
        setItem(0, item);
    }

    @Override
    public ItemStack getHelmet() {
        return getItem(HELMET);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(HELMET, helmet);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(CHESTPLATE);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(CHESTPLATE, chestplate);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(LEGGINGS);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(LEGGINGS, leggings);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(BOOTS);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(BOOTS, boots);
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }
}
