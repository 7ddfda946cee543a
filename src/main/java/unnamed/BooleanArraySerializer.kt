/*
 * kotlinx.serialization serializer for BooleanArray, built on PrimitiveArraySerializer with the
 * Boolean element serializer. Decoding appends elements to a BooleanArrayBuilder. Encoding writes
 * the first size elements in index order.
 */
package unnamed

object BooleanArraySerializer :
    PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(BuiltinSerializers.serializer(BooleanCompanionObject.INSTANCE)) {

    override fun empty(): BooleanArray = BooleanArray(0)

    override fun BooleanArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: BooleanArrayBuilder,
        checkIndex: Boolean
    ) {
        // checkIndex is ignored; elements are appended in the order they arrive.
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun BooleanArray.toBuilder(): BooleanArrayBuilder =
        BooleanArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeBooleanElement(descriptor, i, content[i])
        }
    }
}
