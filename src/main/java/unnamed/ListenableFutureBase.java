/*
 * Abstract AbstractFuture subclass that adds no members; it is marked GWT-compatible with an
 * emulated form.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.AbstractFuture;

@GwtCompatible(emulated = true)
public abstract class ListenableFutureBase<V> extends AbstractFuture<V> {
}
