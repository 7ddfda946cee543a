package unnamed

/**
 * value is only a constructor parameter and is never kept as a property.
 */
enum class PlaybackState(value: Int) {
    /**
     * Playback is in the idle state.
     */
    STATE_IDLE(0),

    /**
     * Playback is playing.
     */
    STATE_PLAY(1),


    /**
     * Playback is paused.
     */
    STATE_PAUSE(2),

    /**
     * Playback has been stopped, and is not playing.
     */
    STATE_STOP(3);


}
