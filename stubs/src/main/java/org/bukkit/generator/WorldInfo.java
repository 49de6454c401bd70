// Stand-in for the Paper 1.21.4 API (org.bukkit.generator.WorldInfo): only what the plug-in and the stand-in server call.
package org.bukkit.generator;

import org.bukkit.World;

public interface WorldInfo {

    String getName();

    World.Environment getEnvironment();

    long getSeed();

    int getMinHeight();

    int getMaxHeight();
}
