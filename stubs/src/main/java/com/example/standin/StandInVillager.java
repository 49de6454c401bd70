// Stand-in server (com.example.standin.StandInVillager): a villager with profession, level and trades; also makes the Profession constants.
package com.example.standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class StandInVillager extends StandInMerchant implements Villager {
    private Profession profession = Profession.NONE;
    private int level = 1;

    public StandInVillager(Location location, double maxHealth, double attackDamage, double movementSpeed) {
        super(EntityType.VILLAGER, location, maxHealth, attackDamage, movementSpeed);
    }

    /**
     * Each call makes a new Profession that equals only itself, with the key as its toString,
     * whereas real professions are one registry constant per key.
     */
    public static Profession profession(String key) {
        return new Profession() {
            @Override
            public String toString() {
                return key;
            }
        };
    }

    @Override
    public Profession getProfession() {
        return profession;
    }

    @Override
    public void setProfession(Profession profession) {
        this.profession = profession;
    }

    @Override
    public int getVillagerLevel() {
        return level;
    }

    /** Levels run 1..5. */
    @Override
    public void setVillagerLevel(int level) {
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("level must be between [1, 5]");
        }
        this.level = level;
    }
}
