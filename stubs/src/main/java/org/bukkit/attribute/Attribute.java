// Stand-in for the Paper 1.21.4 API (org.bukkit.attribute.Attribute): only what the plug-in and the stand-in server call.
package org.bukkit.attribute;

import com.example.standin.StandInAttribute;

public interface Attribute {
    Attribute MAX_HEALTH = StandInAttribute.type("max_health");
    Attribute ATTACK_DAMAGE = StandInAttribute.type("attack_damage");
    Attribute MOVEMENT_SPEED = StandInAttribute.type("movement_speed");
}
