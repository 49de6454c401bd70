// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Mob): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

public interface Mob extends LivingEntity {

    void setAware(boolean aware);
}
