// Stand-in for the Paper 1.21.4 API (org.bukkit.Particle): only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Particle {
    ASH,
    CRIT,
    DRAGON_BREATH,
    EXPLOSION,
    EXPLOSION_EMITTER,
    FLAME,
    LAVA,
    PORTAL,
    SMOKE,
    SNOWFLAKE,
    TOTEM_OF_UNDYING
}
