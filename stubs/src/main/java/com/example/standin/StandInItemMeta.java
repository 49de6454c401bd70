// Stand-in server (com.example.standin.StandInItemMeta): name, lore, custom model data, enchantments and flags.
package com.example.standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public void setLore(List<String> lines) {
        this.lore = lines == null ? null : new ArrayList<>(lines);
    }

    @Override
    public void setCustomModelData(Integer data) {
        this.customModelData = data;
    }

    /** A later level replaces an earlier one; the stand-in knows no vanilla maximum levels. */
    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // ignoreLevelRestriction is never read, so every level is stored and counted as a change;
        // Bukkit's meta refuses a level outside the enchantment's start-to-max range unless that
        // flag is set, and then returns false.
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StandInItemMeta other && Objects.equals(displayName, other.displayName)
                && Objects.equals(lore, other.lore) && Objects.equals(customModelData, other.customModelData)
                && enchants.equals(other.enchants) && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, enchants, flags);
    }

    @Override
    public String toString() {
        return "meta{name=" + displayName + ", model=" + customModelData + ", enchants=" + enchants + "}";
    }
}
