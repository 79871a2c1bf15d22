package com.viaversion.viaversion.api;

import java.util.UUID;

/**
 * Stand-in for ViaVersion's API (stubs/).
 */
public interface ViaAPI {
    /** The protocol number the player's client joined with, or -1 for a player not online. */
    int getPlayerVersion(UUID player);
}
