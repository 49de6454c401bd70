// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.WanderingTrader): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.inventory.Merchant;

public interface WanderingTrader extends Mob, Merchant {
}
