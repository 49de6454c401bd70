// Stand-in for the Paper 1.21.4 API (org.bukkit.entity.Enderman): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.block.data.BlockData;

public interface Enderman extends Mob {

    void setScreaming(boolean screaming);

    void setCarriedBlock(BlockData blockData);
}
