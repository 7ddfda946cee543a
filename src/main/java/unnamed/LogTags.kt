@file:JvmName("LogTags")

package unnamed

/** A class's log tag (Logger2's tag) for Kotlin callers: `Foo::class.java.getLogTag()`. */
fun Class<*>.getLogTag(): String? = Logger2.getLogTag(this)

/** The same tag called as `getLogTag(Foo::class.java)`. */
@JvmName("logTagOf")
fun getLogTag(cls: Class<*>): String? = Logger2.getLogTag(cls)
