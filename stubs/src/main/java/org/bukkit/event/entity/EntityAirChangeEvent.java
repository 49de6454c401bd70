// Stand-in for the Paper 1.21.4 API (org.bukkit.event.entity.EntityAirChangeEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityAirChangeEvent extends EntityEvent implements Cancellable {
    private final int amount;
    private boolean cancelled;

    public EntityAirChangeEvent(Entity what, int amount) {
        super(what);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
