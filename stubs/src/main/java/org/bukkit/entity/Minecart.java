// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Minecart): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

public interface Minecart extends Entity {

    void setMaxSpeed(double speed);
}
