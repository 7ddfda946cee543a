/*
 * Backs hv3's c, d and b with the subclass's java.util.Random; b hands nextInt() and bitCount to
 * kv3.e.
 */
package unnamed

import java.util.Random

internal abstract class RandomBits : hv3() {

    public abstract val random: Random

    override fun c(): Int = random.nextInt()

    override fun d(until: Int): Int = random.nextInt(until)

    override fun b(bitCount: Int): Int = kv3.e(random.nextInt(), bitCount)
}
