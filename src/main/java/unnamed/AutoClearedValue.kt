/*
 * Keeps a fragment property whose value lasts only as long as the fragment's view. When the
 * fragment is created, it starts watching viewLifecycleOwnerLiveData. On each new view lifecycle,
 * it adds an observer whose onDestroy runs onCleared on the current value and then drops it.
 * Reading the value while it is null throws IllegalStateException naming the property.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property (a view binding) that is cleared when the fragment's view is destroyed; [onCleared] runs on
 * the value just before it is dropped.
 */
class AutoClearedValue<T : Any>(
    val fragment: Fragment,
    private val onCleared: (T.() -> Unit)? = null
) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed with the fragment as owner, so each new view, such as one recreated
                // after a back-stack return, gets its own destroy observer. A null owner, meaning
                // no view yet, is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // onCleared runs before the value is dropped, so it still sees the old
                            // value. If nothing was set, it does not run.
                            value?.let { onCleared?.invoke(it) }
                            value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside the fragment's view lifetime")

    /**
     * Whether a view exists is not checked. A value set before any view exists is dropped when the
     * next view lifecycle is destroyed.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/**
 * The usual entry point: in a fragment, declare the binding property with this function as its
 * delegate.
 */
fun <T : Any> Fragment.autoCleared(onCleared: (T.() -> Unit)? = null) = AutoClearedValue(this, onCleared)
