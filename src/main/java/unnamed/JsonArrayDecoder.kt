/*
 * Decodes a JSON array element by element, using each position's decimal string as its tag.
 */
package unnamed

internal class JsonArrayDecoder(json: Serializer, override val array: JsonArray) : JsonTreeDecoder(json, array) {
  private val size: Int = array.size
  private var index = -1

  override fun elementTag(desc: Descriptor, index: Int): String = index.toString()

  override fun elementAt(tag: String): JsonElement {
    // The tag must be a string that elementTag produced, or toInt throws.
    return array[tag.toInt()]
  }

  /**
   * Successive calls return 0, 1, and so on up to size - 1, then -1; an empty array returns -1 at
   * once.
   */
  override fun nextIndex(descriptor: Descriptor): Int {
    if (index < size - 1) {
      index++
      return index
    }
    return -1
  }
}
