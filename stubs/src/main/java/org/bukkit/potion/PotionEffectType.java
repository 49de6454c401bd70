// Stand-in for the Paper 1.21.4 API (org.bukkit.potion.PotionEffectType): only what the plug-in and the stand-in server call.
package org.bukkit.potion;

/**
 * Each type keeps only a bare key, used by toString. There is no getKey, registry or lookup by
 * name, unlike Bukkit, where each type is Keyed under the minecraft namespace.
 */
public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = of("speed");
    public static final PotionEffectType SLOWNESS = of("slowness");
    public static final PotionEffectType HASTE = of("haste");
    public static final PotionEffectType STRENGTH = of("strength");
    public static final PotionEffectType JUMP_BOOST = of("jump_boost");
    public static final PotionEffectType NAUSEA = of("nausea");
    public static final PotionEffectType REGENERATION = of("regeneration");
    public static final PotionEffectType RESISTANCE = of("resistance");
    public static final PotionEffectType WATER_BREATHING = of("water_breathing");
    public static final PotionEffectType BLINDNESS = of("blindness");
    public static final PotionEffectType NIGHT_VISION = of("night_vision");
    public static final PotionEffectType WEAKNESS = of("weakness");
    public static final PotionEffectType POISON = of("poison");
    public static final PotionEffectType WITHER = of("wither");
    public static final PotionEffectType ABSORPTION = of("absorption");
    public static final PotionEffectType GLOWING = of("glowing");
    public static final PotionEffectType SLOW_FALLING = of("slow_falling");
    public static final PotionEffectType DARKNESS = of("darkness");

    private final String key;

    private PotionEffectType(String key) {
        this.key = key;
    }

    private static PotionEffectType of(String key) {
        return new PotionEffectType(key) { };
    }

    @Override
    public String toString() {
        return key;
    }
}
