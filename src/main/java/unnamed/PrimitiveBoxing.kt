/*
 * Wraps primitives in boxed types; Int and Long build a new object on every call.
 */
package unnamed

fun boxBoolean(primitive: Boolean): Boolean? = primitive
fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)
fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)
