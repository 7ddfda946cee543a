/*
 * Wraps a class loader weakly so it can serve as a key by identity. Equality compares the
 * referents with ===. The hash is the identity hash captured at construction, so it stays the same
 * after the loader is collected.
 */
package unnamed

import java.lang.ref.WeakReference

internal class ClassLoaderRef(classLoader: ClassLoader) {
    private val classLoaderRef = WeakReference(classLoader)
    private val identityHash = System.identityHashCode(classLoader)
    var classLoader: ClassLoader? = classLoader
        set(v) {
            field = v
        }

    override fun equals(obj: Any?): Boolean = obj is ClassLoaderRef && this.classLoaderRef.get() === obj.classLoaderRef.get()

    override fun hashCode(): Int {
        return identityHash
    }

    override fun toString(): String = classLoaderRef.get()?.toString() ?: "<null>"

}
