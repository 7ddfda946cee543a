/*
 * Player states, each holding an integer status from -1 (ERROR) to 4 (STOP).
 */
package unnamed

enum class PlayerState(private val status: Int) {
    ERROR(-1),
    NONE(0),
    READY(1),
    PLAY(2),
    PAUSE(3),
    STOP(4);
}
