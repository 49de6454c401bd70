// Stand-in for the Paper 1.21.4 API (org.bukkit.event.world.ChunkLoadEvent): only what the plug-in and the stand-in server call.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public class ChunkLoadEvent extends ChunkEvent {
    private final boolean newChunk;

    public ChunkLoadEvent(Chunk chunk, boolean newChunk) {
        super(chunk);
        this.newChunk = newChunk;
    }

    /**
     * True when the chunk was generated just now.
     */
    public boolean isNewChunk() {
        return newChunk;
    }
}
