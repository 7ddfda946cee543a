package unnamed

public object ShortSerializer : DescribedSerializer<Short> {
    /**
     * Named "kotlin.Short"; values pass straight through the decoder's and encoder's k.
     */
    override val descriptor: Descriptor = vm3("kotlin.Short", ViewState.StateH)
    override fun deserialize(decoder: PrimitiveDecoder): Short = decoder.k()
    override fun serialize(encoder: sz0, value: Short) = encoder.k(value)
}
