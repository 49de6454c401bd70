// Stand-in for the Paper 1.21.4 API (org.bukkit.Keyed): only what the plug-in and the stand-in server call.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
