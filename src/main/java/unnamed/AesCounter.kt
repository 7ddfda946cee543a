package unnamed

import java.util.concurrent.ThreadLocalRandom

/**
 * The [RandomSource] that [SuppressedExceptionHelper.newStrategy] returns (declared nowhere in the first commit):
 * the calling thread's java.util.Random.
 */
class AesCounter : RandomSource() {
    override fun nextBits(bitCount: Int): Int =
        (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()

    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(until)
}
