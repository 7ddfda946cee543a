/*
 * Single JSON null element whose content is the literal text null.
 */
package unnamed

@Serializable(with = JsonNullSerializer::class)
object JsonNull : JsonElement() {
    override val content: String
        get() = "null"
}
