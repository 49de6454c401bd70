// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Villager): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.inventory.Merchant;

import com.example.standin.StandInVillager;

public interface Villager extends Mob, Merchant {

    Profession getProfession();

    void setProfession(Profession profession);

    int getVillagerLevel();

    void setVillagerLevel(int level);

    interface Profession {
        Profession NONE = StandInVillager.profession("none");
        Profession ARMORER = StandInVillager.profession("armorer");
        Profession BUTCHER = StandInVillager.profession("butcher");
        Profession LIBRARIAN = StandInVillager.profession("librarian");
        Profession TOOLSMITH = StandInVillager.profession("toolsmith");
    }
}
