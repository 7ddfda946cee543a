/*
 * Gives typed access to the views of the dialog_scratch_purchase layout: the constructor receives
 * the root and each child view and keeps them in final fields, and the static methods create or
 * attach an instance. Each inflate overload ends in the four-argument form, which hands the layout
 * id to ViewDataBinding.inflateInternal; bind wraps a view that already exists. The class holds
 * only references and adds no behaviour of its own.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** Data-binding base of layout dialog_scratch_purchase (the generated abstract binding that TwoButtonDialogBinding implements). */
public abstract class AbstractLayoutBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never reassigned, and is marked non-null
     * so callers can use it without checks.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonConstraintLayout;

    @NonNull
    public final android.widget.LinearLayout contentConstraintLayout;

    @NonNull
    public final android.view.View lineView;

    /**
     * Typed as Button even though the name ends in TextView, so Button APIs apply to both button
     * fields.
     */
    @NonNull
    public final android.widget.Button negativeButtonTextView;

    @NonNull
    public final android.widget.Button positiveButtonTextView;

    @NonNull
    public final android.widget.TextView subtitleTextView;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.view.View twoButtonBorderView;

    /**
     * A ConstraintLayout Group; a visibility change on it reaches every view it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group twoButtonGroup;

    /**
     * Arguments must follow the field order: swapping the two Buttons or the two TextViews would
     * still compile and bind each view to the wrong field.
     */
    protected AbstractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout buttonConstraintLayout, android.widget.LinearLayout contentConstraintLayout, android.view.View lineView, android.widget.Button negativeButtonTextView, android.widget.Button positiveButtonTextView, android.widget.TextView subtitleTextView, android.widget.TextView titleTextView, android.view.View twoButtonBorderView, androidx.constraintlayout.widget.Group twoButtonGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonConstraintLayout = buttonConstraintLayout;
        this.contentConstraintLayout = contentConstraintLayout;
        this.lineView = lineView;
        this.negativeButtonTextView = negativeButtonTextView;
        this.positiveButtonTextView = positiveButtonTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.twoButtonBorderView = twoButtonBorderView;
        this.twoButtonGroup = twoButtonGroup;
    }

    /**
     * Uses the process-wide default binding component.
     */
    @NonNull
    public static AbstractLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each other inflate overload delegates here despite the deprecation; when attachToRoot is
        // true the inflated view is added to root.
        return ViewDataBinding.<AbstractLayoutBinding>inflateInternal(inflater, com.braroto.moves.R.layout.dialog_scratch_purchase, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout params are not applied and the view is left unattached for
        // the caller to add.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractLayoutBinding bind(@NonNull View view) {
        // Looks up the binding for the view under this layout id and casts it, so the view must
        // come from this layout.
        return (AbstractLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.dialog_scratch_purchase);
    }
}
