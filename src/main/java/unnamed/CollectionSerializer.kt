/*
 * Base for serializers that decode a collection's elements into a mutable builder and turn it into
 * the result. merge drives decoding: it starts from a builder, then either reads a known number of
 * elements in one sequential pass or reads them one index at a time until the decoder reports the
 * end. It then closes the structure. Subclasses supply the builder operations and the element
 * reads.
 */
package unnamed

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder

internal abstract class CollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    override fun deserialize(decoder: Decoder): Collection = merge(decoder, null)

    /**
     * Merges decoded elements into the builder of [previous] (or a new builder) and returns the result.
     */
    fun merge(decoder: Decoder, previous: Collection?): Collection {
        val builder = previous?.toBuilder() ?: newBuilder()
        // Decoded indices are shifted by the elements already in the builder, so merging into a
        // previous collection of 3 puts decoded index 0 at position 3.
        val startIndex = builder.builderSize()
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (compositeDecoder.decodeSequentially()) {
            readAll(compositeDecoder, builder, startIndex, decodeSize(compositeDecoder, builder))
        } else {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // -1 marks the end of the structure
                if (index == -1) break
                readElement(compositeDecoder, startIndex + index, builder)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return builder.toResult()
    }

    fun decodeSize(decoder: CompositeDecoder, builder: Builder): Int {
        // Pre-sizes the builder with the declared count before readAll reads exactly that many
        // elements.
        val size = decoder.decodeCollectionSize(descriptor)
        builder.allocate(size)
        return size
    }

    abstract fun newBuilder(): Builder

    abstract fun Builder.builderSize(): Int

    abstract fun Builder.allocate(size: Int)

    abstract fun Collection.collectionIterator(): Iterator<Element>

    abstract fun Collection.collectionSize(): Int

    abstract fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int)

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean = true)

    abstract fun Collection.toBuilder(): Builder

    abstract fun Builder.toResult(): Collection
}
