/*
 * Holds the views of the fragment_gender layout for a binding class that extends it: a ScrollView,
 * title and caption text, and two buttons in a RadioGroupView. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with that layout, and the shorter ones pass the default binding
 * component. bind obtains the binding of a view already inflated from it. The fields are set once
 * in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.braroto.common.widget.RadioGroupView;

/** Data-binding base of layout fragment_gender (the generated abstract binding that ActivityMainSmsBinding implements). */
public abstract class BaseDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView caption;

    @NonNull
    public final android.widget.ScrollView mainSmsAuth;

    @NonNull
    public final android.widget.Button radio1;

    @NonNull
    public final android.widget.Button radio2;

    @NonNull
    public final com.braroto.common.widget.RadioGroupView radioGroupView;

    @NonNull
    public final android.widget.TextView title;

    /**
     * The implementing class locates the six views and passes them in; _localFieldCount goes to
     * ViewDataBinding as is.
     */
    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView caption, android.widget.ScrollView mainSmsAuth, android.widget.Button radio1, android.widget.Button radio2, com.braroto.common.widget.RadioGroupView radioGroupView, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.mainSmsAuth = mainSmsAuth;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radioGroupView = radioGroupView;
        this.title = title;
    }

    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseDataBinding>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_gender, root, attachToRoot, component);
    }

    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add the returned root to a view
        // hierarchy itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BaseDataBinding bind(@NonNull View view) {
        // Throws ClassCastException if the binding returned for the view is of another type.
        return (BaseDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_gender);
    }
}
