/*
 * Extension that copies id, lottie, frameType and landingUrl from a MicroInteraction into a new
 * MicroInteraction2.
 */
package unnamed

object LocalCouponMapper {
    fun MicroInteraction.toCoupon(): MicroInteraction2 {
        return MicroInteraction2(id, lottie, frameType, landingUrl)
    }
}
