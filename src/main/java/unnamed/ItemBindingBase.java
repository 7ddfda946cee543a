/*
 * Abstract base for the list_item_history binding: it holds three bound views, declares setModel
 * for a History, and routes inflation and binding through ViewDataBinding with the layout's id. A
 * subclass supplies setModel and the binding logic.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout list_item_history (the generated abstract binding that ItemBinding implements). */
public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView mboundView3;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView1;

    /**
     * The subclass passes the three views in the order mboundView3, mboundView2, mboundView1,
     * which is the reverse of their numbering.
     */
    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mboundView3, android.widget.TextView mboundView2, android.widget.TextView mboundView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView3 = mboundView3;
        this.mboundView2 = mboundView2;
        this.mboundView1 = mboundView1;
    }

    /**
     * Implemented by the subclass; the model is the only variable declared here.
     */
    public abstract void setModel(@Nullable History model);

    @NonNull
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent when no component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here; root and attachToRoot are passed on to the layout
        // inflation.
        return ViewDataBinding.<ItemBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from list_item_history: the layout id picks the binding, and the cast
     * fails if that binding is not an ItemBindingBase.
     */
    public static ItemBindingBase bind(@NonNull View view) {
        return (ItemBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_history);
    }
}
