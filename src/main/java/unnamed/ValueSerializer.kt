package unnamed

import kotlinx.serialization.encoding.Encoder

/**
 * Only writing is declared here; ShortSerializer gets deserialize from DescribedSerializer.
 */
public interface ValueSerializer<T> {

    /**
     * Describes the structure of the serialized value.
     */
    public val descriptor: Descriptor

    /**
     * Writes [value] to [encoder].
     */
    public fun serialize(encoder: Encoder, value: T)
}
