// Stand-in for the Paper 1.21.4 API (org.bukkit.event.Cancellable): only what the plug-in and the stand-in server call.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
