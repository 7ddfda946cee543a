/*
 * Weak reference to a View that does not keep the view from garbage collection; get() returns null
 * after collection.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakViewReference extends WeakReference<View> {
    /**
     * Constructs a weak reference to <code>referent</code>, but does not include
     * the reference in a reference queue.
     *
     * @param referent the object being refered to
     */
    public WeakViewReference(View referent) {
        super(referent);
    }
}
