/*
 * Helpers for two player objects. isPlaybackActive returns false for any player passed in.
 * clearPlayerListeners calls a with null on the kept player and b with null on the cleared player.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class PlayerHelper {

    public static boolean isPlaybackActive(com.applovin.exoplayer2.d.f player) {
        return false;
    }

    public static void clearPlayerListeners(@Nullable com.applovin.exoplayer2.d.f playerToClear,
                                            @Nullable com.applovin.exoplayer2.d.f playerToKeep) {
        // The same instance, or two nulls, leaves both players untouched.
        if (playerToClear == playerToKeep) {
            return;
        }
        if (playerToKeep != null) {
            playerToKeep.a((com.applovin.exoplayer2.d.g.a) null);
        }
        if (playerToClear != null) {
            playerToClear.b(null);
        }
    }
}
