/*
 * Converts a MicroInteraction2 into a MicroInteraction, keeping its own frame type unless one is
 * passed in.
 */
package unnamed

fun MicroInteraction2.toFrame(frameType: MicroInteraction.FrameType? = null) : MicroInteraction =
    MicroInteraction(id, landingUrl, lottie, frameType ?: this.frameType)
