/*
 * Adapts FloatArray to the generic sm3 base: q returns an empty array, e its size and k a va1
 * wrapping it, while t writes elements 0 until size, each with its index.
 */
package unnamed

internal object FloatArraySerializer : sm3<Float, FloatArray, va1>(vw.r(xa1.a)) {
    override fun q(): FloatArray = FloatArray(0)
    override fun FloatArray.e(): Int = size
    override fun FloatArray.k(): va1 = va1(this)

    override fun h(
        decoder: ja0,
        index: Int,
        builder: va1,
        fill: Boolean
    ) {
        builder.e(decoder.o(descriptor, index))
    }

    override fun t(
        encoder: ka0,
        content: FloatArray,
        size: Int
    ) {
        for (i in 0 until size)
            encoder.q(descriptor, i, content[i])
    }
}
