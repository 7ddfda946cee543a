/*
 * Encodes and decodes ShortArray element by element on top of the shared primitive-array codec,
 * using the short serializer.
 */
package unnamed

object ShortArraySerializer :
    PrimitiveArrayCodec<Short, ShortArray, ShortArrayBuilder>(primitiveSerializer = SerializerBuiltins.forShort(PrimitiveShort)) {
    override fun empty(): ShortArray {
        return ShortArray(0)
    }

    override fun ShortArray.sizeOf(): Int {
        return this.size
    }

    override fun writeContent(encoder: ElementEncoder, content: ShortArray, size: kotlin.Int) {
        // A size of zero or less writes nothing. Otherwise indices 0 to size-1 are written, so
        // size must not exceed content.size.
        if (size <= 0) {
            return
        }

        for (index in 0..<size) {
            encoder.writeShortElement(
                descriptor = this.descriptor,
                index = index,
                value = content[index],
            )
        }

        return
    }

    override fun ShortArray.toBuilder(): ShortArrayBuilder {
        return ShortArrayBuilder(this)
    }

    override fun readElement(
        decoder: ElementDecoder,
        index: kotlin.Int,
        builder: ShortArrayBuilder,
        checkIndex: kotlin.Boolean,
    ) {
        // Appends the decoded short to the builder. Order comes from the call sequence, and index
        // only goes to the decoder.
        builder.append(decoder.readShortElement(descriptor = this.descriptor, index = index))
    }
}
