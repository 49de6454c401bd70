// Stand-in server (com.example.standin.StandInItemFactory): hands out fresh, empty item metas.
package com.example.standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemFactory implements ItemFactory {

    /** Null for air, which has no meta. */
    @Override
    public ItemMeta getItemMeta(Material material) {
        return material.isAir() ? null : new StandInItemMeta();
    }
}
