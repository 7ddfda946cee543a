/*
 * Gives typed access to the views of an editable-text layout: three constraint groups, an edit
 * button, an edit field and two text views. Static inflate and bind methods create the binding for
 * that layout, and the inflate overloads without a component use DataBindingUtil's default.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout view_editable_text (the generated abstract binding that CounterEditBinding implements). */
public abstract class AbstractCounterEditBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group passes its visibility to every view it references, so each group
     * here shows or hides a set of views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group counterViewGroup;

    @NonNull
    public final android.widget.ImageView editButton;

    @NonNull
    public final androidx.constraintlayout.widget.Group editModeViewGroup;

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final androidx.constraintlayout.widget.Group normalModeViewGroup;

    @NonNull
    public final android.widget.TextView textCounter;

    @NonNull
    public final android.widget.TextView textView;

    /**
     * Takes the views in the same order as the fields. The three Group arguments share a type, so
     * swapping two of them would still compile but bind the wrong group.
     */
    protected AbstractCounterEditBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group counterViewGroup, android.widget.ImageView editButton, androidx.constraintlayout.widget.Group editModeViewGroup, android.widget.EditText editText, androidx.constraintlayout.widget.Group normalModeViewGroup, android.widget.TextView textCounter, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counterViewGroup = counterViewGroup;
        this.editButton = editButton;
        this.editModeViewGroup = editModeViewGroup;
        this.editText = editText;
        this.normalModeViewGroup = normalModeViewGroup;
        this.textCounter = textCounter;
        this.textView = textView;
    }

    @NonNull
    public static AbstractCounterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reuses the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractCounterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding, typed here to this
        // class.
        return ViewDataBinding.<AbstractCounterEditBinding>inflateInternal(inflater, com.braroto.moves.R.layout.view_editable_text, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractCounterEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is unattached and ignores the root element's
        // layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractCounterEditBinding bind(@NonNull View view) {
        // The layout id selects the binding created for the view, so the cast holds only for a
        // view of this layout.
        return (AbstractCounterEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_editable_text);
    }
}
