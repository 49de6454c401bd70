// Stand-in server (com.example.standin.StandInItem): a dropped item stack.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInItem extends StandInEntity implements Item {
    private ItemStack stack;

    public StandInItem(Location location) {
        super(EntityType.ITEM, location);
    }

    @Override
    public ItemStack getItemStack() {
        return stack == null ? null : stack.clone();
    }

    @Override
    public void setItemStack(ItemStack stack) {
        this.stack = stack == null ? null : stack.clone();
    }

    /**
     * Keeps nothing, unlike Bukkit, where getPickupDelay reads the delay back.
     */
    @Override
    public void setPickupDelay(int delay) {
    }
}
