/*
 * Binding for the view_do_not_show_again layout that exposes one TextView, named checkBox. The
 * concrete binding class is picked by the data-binding framework when inflateInternal runs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class DoNotShowAgainBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkBox;

    public DoNotShowAgainBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.checkBox = textView;
    }

    @NonNull
    public static DoNotShowAgainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default binding component; it is the non-deprecated entry point.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DoNotShowAgainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return (DoNotShowAgainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_do_not_show_again, null, false, obj);
    }
}
