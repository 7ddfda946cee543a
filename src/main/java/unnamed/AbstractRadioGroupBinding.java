/*
 * Holds three views of the layout_report layout, stored in final fields by the constructor. The
 * static inflate overloads fill in the default binding component and end in inflateInternal with
 * this layout id; bind attaches to a view inflated from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout layout_report (the generated abstract binding that RadioGroupBinding implements). */
public abstract class AbstractRadioGroupBinding extends ViewDataBinding {
    /**
     * desc and title are both TextViews, so their constructor arguments can be swapped without a
     * compile error.
     */
    @NonNull
    public final android.widget.TextView desc;

    /**
     * A RadioGroup, set once.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroup;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Arguments follow field order and are kept unchanged.
     */
    protected AbstractRadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView desc, android.widget.RadioGroup radioGroup, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.radioGroup = radioGroup;
        this.title = title;
    }

    @NonNull
    public static AbstractRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated but reached by every other overload; attachToRoot true adds the view to root.
        return ViewDataBinding.<AbstractRadioGroupBinding>inflateInternal(inflater, com.braroto.moves.R.layout.layout_report, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractRadioGroupBinding bind(@NonNull View view) {
        // The cast fits only a view from this layout.
        return (AbstractRadioGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.layout_report);
    }
}
