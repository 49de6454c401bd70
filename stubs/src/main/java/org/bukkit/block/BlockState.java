// Stand-in for the Paper 1.21.4 API (org.bukkit.block.BlockState): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {

    Block getBlock();

    Material getType();
}
