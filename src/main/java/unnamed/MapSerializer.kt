/*
 * Supplies the HashMap hooks the abstract map serializer calls: decoding fills a new HashMap that
 * becomes the result, and encoding reads the map's size and entries.
 */
package unnamed

internal class MapSerializer<K, V>(
        kSerializer: DescribedSerializer<K>,
        vSerializer: DescribedSerializer<V>
) : AbstractMapSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: Descriptor = HashMapDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun checkBuilderSize(builder: HashMap<K, V>, size: Int) = Unit
    override fun newBuilder(): HashMap<K, V> = HashMap()

    override fun builderSize(builder: HashMap<K, V>): Int = builder.size

    override fun mapSize(map: Map<K, V>): Int = map.size

    override fun entryIterator(map: Map<K, V>):
            Iterator<Map.Entry<K, V>> = map.entries.iterator()

    override fun toMap(builder: HashMap<K, V>): Map<K, V> = builder

    /**
     * A HashMap argument is returned itself, not copied; any other map is copied into a new
     * HashMap.
     */
    override fun toHashMap(map: Map<K, V>): HashMap<K, V> = map as? HashMap<K, V> ?: HashMap(map)
}
