// Stand-in for the Paper 1.21.4 API (org.bukkit.persistence.PersistentDataHolder): only what the plug-in and the stand-in server call.
package org.bukkit.persistence;

public interface PersistentDataHolder {

    PersistentDataContainer getPersistentDataContainer();
}
