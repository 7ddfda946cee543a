/*
 * Abstract binding for a title row: it holds the title TextView and the title and badge values,
 * and leaves setTitle and setBadge to a subclass that stores the values and updates the view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of TitleTextBinding: the title view and the title and badge variables. */
public abstract class TitleTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @Nullable
    protected String title;

    /**
     * Boxed, so a badge can be absent (null) as well as zero.
     */
    @Nullable
    protected Integer badge;

    protected TitleTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setBadge(@Nullable Integer badge);
}
