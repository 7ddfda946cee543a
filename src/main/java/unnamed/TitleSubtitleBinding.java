/*
 * Abstract data binding for a layout with title and subtitle text views. The bindable title and
 * subtitle strings are set through abstract setters that subclasses implement, and the two view
 * references are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @Bindable
    public String subtitle;
    @Bindable
    public String title;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The views arrive title first, then subtitle, which is the reverse of the field order.
     */
    public TitleSubtitleBinding(final Object o, final View view, final int n, final TextView titleView, final TextView subtitleView) {
        super(o, view, n);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setSubtitle(@Nullable final String p0);

    public abstract void setTitle(@Nullable final String p0);
}
