// Stand-in for the Paper 1.21.4 API (org.bukkit.enchantments.Enchantment): only what the plug-in and the stand-in server call.
package org.bukkit.enchantments;

/**
 * Unlike Bukkit's Enchantment, this class is not Keyed and has no level methods; a constant keeps
 * only its bare name, so SHARPNESS.toString() gives "sharpness".
 */
public abstract class Enchantment {
    public static final Enchantment PROTECTION = of("protection");
    public static final Enchantment FEATHER_FALLING = of("feather_falling");
    public static final Enchantment RESPIRATION = of("respiration");
    public static final Enchantment AQUA_AFFINITY = of("aqua_affinity");
    public static final Enchantment DEPTH_STRIDER = of("depth_strider");
    public static final Enchantment SOUL_SPEED = of("soul_speed");
    public static final Enchantment SHARPNESS = of("sharpness");
    public static final Enchantment KNOCKBACK = of("knockback");
    public static final Enchantment SWEEPING_EDGE = of("sweeping_edge");
    public static final Enchantment EFFICIENCY = of("efficiency");
    public static final Enchantment UNBREAKING = of("unbreaking");
    public static final Enchantment FORTUNE = of("fortune");
    public static final Enchantment POWER = of("power");
    public static final Enchantment PUNCH = of("punch");
    public static final Enchantment INFINITY = of("infinity");
    public static final Enchantment QUICK_CHARGE = of("quick_charge");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    private static Enchantment of(String key) {
        return new Enchantment(key) { };
    }

    @Override
    public String toString() {
        return key;
    }
}
