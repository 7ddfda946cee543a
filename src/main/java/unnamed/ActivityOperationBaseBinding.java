/*
 * Abstract base binding of the operation screen, holding the search field, the search button and
 * ten check boxes as final fields that a subclass constructor passes in. The static factories
 * never build a subclass themselves. inflateInternal and bind go through the data binding library,
 * which creates the concrete binding registered for activity_operation, and the result is cast to
 * this type. The overloads that take no component use the default binding component.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

/** Data-binding base of layout activity_operation (the generated abstract binding that ActivityOperationBinding implements). */
public abstract class ActivityOperationBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox actionHigh;

    @NonNull
    public final android.widget.CheckBox actionLow;

    @NonNull
    public final android.widget.CheckBox content;

    @NonNull
    public final android.widget.CheckBox contentVideo;

    @NonNull
    public final android.widget.CheckBox exposerFifteenLess;

    @NonNull
    public final android.widget.CheckBox exposerFifteenMore;

    @NonNull
    public final android.widget.CheckBox lowerExposer;

    @NonNull
    public final android.widget.CheckBox network;

    @NonNull
    public final android.widget.CheckBox renderContent;

    @NonNull
    public final android.widget.EditText searchAdvertisement;

    @NonNull
    public final android.widget.Button searchButton;

    @NonNull
    public final android.widget.CheckBox storyboard;

    /**
     * Fields are assigned in parameter order. Most parameters share the CheckBox type, so a
     * subclass that passes two views in swapped positions still compiles but binds the wrong
     * boxes.
     */
    protected ActivityOperationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox actionHigh, android.widget.CheckBox actionLow, android.widget.CheckBox content, android.widget.CheckBox contentVideo, android.widget.CheckBox exposerFifteenLess, android.widget.CheckBox exposerFifteenMore, android.widget.CheckBox lowerExposer, android.widget.CheckBox network, android.widget.CheckBox renderContent, android.widget.EditText searchAdvertisement, android.widget.Button searchButton, android.widget.CheckBox storyboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionHigh = actionHigh;
        this.actionLow = actionLow;
        this.content = content;
        this.contentVideo = contentVideo;
        this.exposerFifteenLess = exposerFifteenLess;
        this.exposerFifteenMore = exposerFifteenMore;
        this.lowerExposer = lowerExposer;
        this.network = network;
        this.renderContent = renderContent;
        this.searchAdvertisement = searchAdvertisement;
        this.searchButton = searchButton;
        this.storyboard = storyboard;
    }

    @NonNull
    public static ActivityOperationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this overload and the explicit-component one
        // share a single path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOperationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes attachToRoot through to the library, so when it is true the view is attached to
        // root during inflation.
        return ViewDataBinding.<ActivityOperationBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.activity_operation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOperationBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOperationBaseBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from activity_operation; the layout id lets the
        // library pick the matching binding class.
        return (ActivityOperationBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_operation);
    }
}
