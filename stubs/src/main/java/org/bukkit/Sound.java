// Stand-in for the Paper 1.21.4 API (org.bukkit.Sound): only what the plug-in and the stand-in server call.
package org.bukkit;

public interface Sound extends Keyed {
    Sound BLOCK_GLASS_BREAK = getSound("block.glass.break");
    Sound BLOCK_GLASS_HIT = getSound("block.glass.hit");
    Sound ENTITY_BLAZE_HURT = getSound("entity.blaze.hurt");
    Sound ENTITY_DRAGON_FIREBALL_EXPLODE = getSound("entity.dragon_fireball.explode");
    Sound ENTITY_ENDERMAN_TELEPORT = getSound("entity.enderman.teleport");
    Sound ENTITY_LIGHTNING_BOLT_THUNDER = getSound("entity.lightning_bolt.thunder");
    Sound ENTITY_WITHER_DEATH = getSound("entity.wither.death");
    Sound ENTITY_WITHER_HURT = getSound("entity.wither.hurt");
    Sound ENTITY_WITHER_SPAWN = getSound("entity.wither.spawn");
    Sound ITEM_FIRECHARGE_USE = getSound("item.firecharge.use");
    Sound ITEM_TOTEM_USE = getSound("item.totem.use");

    /**
     * Each constant is built here from its key alone, not fetched from the server's sound registry
     * as in Bukkit, so getKey and toString are all it offers.
     */
    private static Sound getSound(String key) {
        NamespacedKey namespacedKey = NamespacedKey.minecraft(key);
        return new Sound() {
            @Override
            public NamespacedKey getKey() {
                return namespacedKey;
            }

            @Override
            public String toString() {
                return namespacedKey.toString();
            }
        };
    }
}
