// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Player): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

public interface Player extends HumanEntity {

    /** Paper's legacy action bar (deprecated there, still present). */
    void sendActionBar(String message);

    void giveExp(int amount);

    int getTotalExperience();
}
