package unnamed

/**
 * Where [RandomSource.Default] gets its generator: the platform helper's [SuppressedExceptionHelper.newStrategy]
 * (declared nowhere in the first commit).
 */
class PlatformRandom(private val helper: SuppressedExceptionHelper) {
    fun defaultRandom(): RandomSource = helper.newStrategy()

    companion object {
        @JvmField
        val instance = PlatformRandom(SuppressingThrowableStrategy())
    }
}
