// Stand-in server (com.example.standin.StandInEntities): creates the entity of each EntityType, with the vanilla base attributes.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public final class StandInEntities {

    private StandInEntities() {
    }

    /** A new entity of the interface the type names, not yet added to a world. */
    public static Entity create(EntityType type, Location location) {
        // Living entities get their vanilla max health, attack damage (NaN: none) and movement speed.
        return switch (type) {
            case ITEM -> new StandInItem(location);
            case LIGHTNING_BOLT -> new StandInLightning(location);
            case MINECART -> new StandInMinecart(location);
            case BLAZE -> new StandInBlaze(location, 20, 6, 0.23);
            case CAVE_SPIDER -> new StandInCaveSpider(location, 12, 2, 0.3);
            case ENDERMAN -> new StandInEnderman(location, 40, 7, 0.3);
            case EVOKER -> new StandInEvoker(location, 24, 2, 0.5);
            case HUSK -> new StandInHusk(location, 20, 3, 0.23);
            case IRON_GOLEM -> new StandInIronGolem(location, 100, 15, 0.25);
            case SILVERFISH -> new StandInSilverfish(location, 8, 1, 0.25);
            case SKELETON -> new StandInSkeleton(location, 20, 2, 0.25);
            case STRAY -> new StandInStray(location, 20, 2, 0.25);
            case VEX -> new StandInVex(location, 14, 4, 0.7);
            case VILLAGER -> new StandInVillager(location, 20, Double.NaN, 0.5);
            case WANDERING_TRADER -> new StandInWanderingTrader(location, 20, Double.NaN, 0.7);
            case WARDEN -> new StandInWarden(location, 500, 30, 0.3);
            case PLAYER -> throw new IllegalArgumentException("Players join through StandInServer.join");
        };
    }
}
