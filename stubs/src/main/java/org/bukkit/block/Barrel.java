// Stand-in for the Paper 1.21.4 API (org.bukkit.block.Barrel): only what the plug-in and the stand-in server call.
package org.bukkit.block;

public interface Barrel extends Container {
}
