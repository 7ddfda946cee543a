/*
 * Holds the views of layout find_password_or_id_activity. These are the find-ID and find-password
 * tab buttons with their info views, a line view, the confirm button, the toolbar, two guidelines
 * and an included layout typed as ObservableModel. It has no binding variables. Unlike the other
 * binding bases here, it inflates through DataBindingUtil.inflate instead of inflateInternal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of layout find_password_or_id_activity (FindAccountBinding2 implements it). */
public abstract class AuthBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button findIdTabView;
    /**
     * The included layout's own binding, held as an ObservableModel rather than as a plain View.
     */
    @NonNull
    public final ObservableModel findIncludeView;
    @NonNull
    public final View findLineView;
    @NonNull
    public final Button findPasswordTabView;
    @NonNull
    public final View findIdInfoView;
    @NonNull
    public final Guideline leftMargin24Guideline;
    @NonNull
    public final View findPasswordInfoView;
    @NonNull
    public final TextView newUserGuideView;
    @NonNull
    public final Guideline rightMargin24Guideline;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each view unchanged. Three Buttons, three Views and two Guidelines share types, so
     * the order of the arguments is the only thing that keeps them apart.
     */
    protected AuthBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              Button confirmButton, Button findIdTabView, ObservableModel findIncludeView,
                              View findLineView, Button findPasswordTabView, View findIdInfoView,
                              Guideline leftMargin24Guideline, View findPasswordInfoView,
                              TextView newUserGuideView, Guideline rightMargin24Guideline, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.findIdTabView = findIdTabView;
        this.findIncludeView = findIncludeView;
        this.findLineView = findLineView;
        this.findPasswordTabView = findPasswordTabView;
        this.findIdInfoView = findIdInfoView;
        this.leftMargin24Guideline = leftMargin24Guideline;
        this.findPasswordInfoView = findPasswordInfoView;
        this.newUserGuideView = newUserGuideView;
        this.rightMargin24Guideline = rightMargin24Guideline;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AuthBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout and returns the binding for it. The return
        // type is taken from this method's declared type.
        return DataBindingUtil.inflate(inflater, com.braroto.moves.R.layout.find_password_or_id_activity, root, attachToRoot);
    }
}
