// Stand-in server (com.example.standin.StandInEquipment): a mob's (or player's) equipment, kept in slots of an inventory.
package com.example.standin;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInEquipment implements EntityEquipment {
    private final Inventory slots;
    private final int mainHand;
    private final int helmet;

    public StandInEquipment(Inventory slots, int mainHand, int helmet) {
        this.slots = slots;
        this.mainHand = mainHand;
        this.helmet = helmet;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Returns the inventory's live stack, so changing it changes the equipment, unlike Bukkit,
        // which hands out a copy.
        return orAir(slots.getItem(mainHand));
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        slots.setItem(mainHand, item);
    }

    @Override
    public ItemStack getHelmet() {
        return orAir(slots.getItem(helmet));
    }

    @Override
    public void setHelmet(ItemStack item) {
        slots.setItem(helmet, item);
    }

    @Override
    public void setHelmetDropChance(float chance) {
    }

    private static ItemStack orAir(ItemStack stack) {
        return stack != null ? stack : new ItemStack(Material.AIR);
    }
}
