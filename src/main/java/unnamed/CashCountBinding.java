/*
 * Exposes five views of one layout (a CountingTextView, a caption, a barrier, a guideline and a
 * value TextView) as final fields, each set once in the constructor; subclasses supply the binding
 * logic.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quatavo.ui.widget.CountingTextView;

/**
 * CashCount Binder Class.
 */
public abstract class CashCountBinding extends ViewDataBinding {
    @NonNull
    public final CountingTextView countingText;
    @NonNull
    public final TextView caption;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView valueText;

    public CashCountBinding(
        Object _bindingComponent, View _root,
        int _localFieldCount,
        CountingTextView countingText,
        TextView caption,
        Barrier barrier,
        Guideline guideline,
        TextView valueText) {
        // The superclass receives the binding component, the root view and the count of observable
        // local fields before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.countingText = countingText;
        this.caption = caption;
        this.barrier = barrier;
        this.guideline = guideline;
        this.valueText = valueText;
    }


}
