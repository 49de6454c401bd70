/*
 * Lists the five boss types with a display name that starts with a colour code, a health value and
 * a damage value. How the health and damage are applied is left to the code that reads these
 * getters. Constant names and display names do not always match: CELESTIAL_WARDEN shows as
 * "Heavenly Warden".
 */
package com.example.mars;

import org.bukkit.ChatColor;

/**
 * Mars-bossen met naam, levenspunten en schade
 */
public enum MarsBosse {
    TITAN(ChatColor.RED + "Mars Titan", 200.0, 25.0),
    VOID_GUARDIAN(ChatColor.DARK_PURPLE + "Void Guardian", 250.0, 30.0),
    CRYSTAL_SENTINEL(ChatColor.AQUA + "Crystal Sentinel", 180.0, 22.0),
    INFERNAL_LORD(ChatColor.DARK_RED + "Infernal Lord", 300.0, 35.0),
    CELESTIAL_WARDEN(ChatColor.YELLOW + "Heavenly Warden", 220.0, 28.0);
    
    private final String name;
    private final double health;
    private final double damage;
    
    MarsBosse(String name, double health, double damage) {
        this.name = name;
        this.health = health;
        this.damage = damage;
    }
    
    /**
     * The returned name includes its ChatColor prefix, so it can go into chat or a name tag as it
     * is.
     */
    public String getName() {
        return name;
    }
    
    public double getHealth() {
        return health;
    }
    
    public double getDamage() {
        return damage;
    }
}
