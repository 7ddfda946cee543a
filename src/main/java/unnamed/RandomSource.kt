/*
 * Abstract random number source in which subclasses supply raw bits and ints, and a ranged nextInt
 * builds on them. The companion Default forwards every call to a platform-provided source and
 * serializes as a token that restores the same singleton.
 */
package unnamed

import java.io.Serializable

abstract class RandomSource {
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public abstract fun nextInt(until: Int): Int


    /**
     * Returns a random `Int` number in range from [from] to [until] exclusively.
     */
    public open fun nextInt(from: Int, until: Int): Int {
        // Rejects invalid ranges up front; the result is always at least from and below until.
        RandomChecks.checkRange(from, until)
        // This may overflow: from = −10, until = Int.MAX_VALUE gives a negative n, which the final
        // branch handles.
        val n = until - from

        if (n > 0 || n == Int.MIN_VALUE) {
            // For n = 8, nextBits(3) yields 0..7 directly, with no rejection loop.
            if (n and -n == n) { // n is a power of 2
                val nBits = RandomChecks.log2(n)
                return from + nextBits(nBits)
            } else {
                var bits: Int
                var value: Int
                do {
                    // Shifting right by one drops the sign bit, leaving a non-negative 31-bit
                    // value.
                    bits = nextInt() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0) // retries while bits - value + (n - 1) overflows
                return from + value
            }
        } else {
            // n is zero or negative
            while (true) {
                // When the span does not fit in an Int, it draws full-range ints until one falls
                // inside the range.
                val previousValue = nextInt()
                if (from <= previousValue && previousValue < until) return previousValue
            }


        }
    }


    /**
     * Delegates to the platform's default random source.
     */
    public companion object Default : RandomSource(), Serializable {
        /**
         * The platform source is fetched once, when Default is initialized.
         */
        private val defaultRandom: RandomSource = PlatformRandom.instance.defaultRandom()

        /**
         * Serialization writes SerializedDefault, and its readResolve hands back Default, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = SerializedDefault

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)
        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)

        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = Default
            private const val serialVersionUID: Long = 0L
        }
    }
}
