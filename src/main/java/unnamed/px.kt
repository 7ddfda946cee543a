/*
 * Serializer for Byte under the descriptor name kotlin.Byte; serialize and encodeByte both write
 * through encoder.g, and deserialize reads through decoder.D().
 */
package unnamed

object px : c62<Byte> {
    override val descriptor: fi4 = vm3(
        "kotlin.Byte",
        tm3.b.a
    )

    override fun deserialize(decoder: ao0): Byte = decoder.D()

    fun encodeByte(encoder: sz0, value: Byte) {
        encoder.g(value)
    }

    override fun serialize(encoder: sz0, value: Byte) = encodeByte(encoder, value)

}
