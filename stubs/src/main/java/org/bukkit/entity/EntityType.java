// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.EntityType): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

public enum EntityType {
    PLAYER,
    ITEM,
    LIGHTNING_BOLT,
    MINECART,
    BLAZE,
    CAVE_SPIDER,
    ENDERMAN,
    EVOKER,
    HUSK,
    IRON_GOLEM,
    SILVERFISH,
    SKELETON,
    STRAY,
    VEX,
    VILLAGER,
    WANDERING_TRADER,
    WARDEN
}
