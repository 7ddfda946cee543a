/*
 * Enumerates four reason constants that carry no fields or behaviour.
 */
package unnamed;

public enum ObstructionReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
