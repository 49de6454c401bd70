// Stand-in for the Paper 1.21.4 API (org.bukkit.event.entity.EntityEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {
    protected Entity entity;

    public EntityEvent(Entity what) {
        this.entity = what;
    }

    public Entity getEntity() {
        return entity;
    }

}
