package unnamed

/** Opens the Vellezo offerwall (where cash is earned). */
object OfferwallLauncher {
    @JvmStatic
    fun open() {
        VellezoOfferwall.participateWithReferrer()
    }
}
