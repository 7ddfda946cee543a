/*
 * Holds the views of layout five_stars_view: two ConstraintLayout containers, one with five
 * empty-star views and one with five filled-star views. The protected constructor stores each view
 * once, in the order a subclass passes them. The static inflate and bind methods build a binding
 * for the layout through ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout five_stars_view (the generated abstract binding that StarRatingBinding implements). */
public abstract class ViewBindingBase1 extends ViewDataBinding {
    @NonNull
    public final android.view.View emptyStar1;

    @NonNull
    public final android.view.View emptyStar2;

    @NonNull
    public final android.view.View emptyStar3;

    @NonNull
    public final android.view.View emptyStar4;

    @NonNull
    public final android.view.View emptyStar5;

    /**
     * Each set of five stars sits in its own container, so a whole set can be handled as one view
     * through that container.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyStarsContainer;

    @NonNull
    public final android.view.View fillStar1;

    @NonNull
    public final android.view.View fillStar2;

    @NonNull
    public final android.view.View fillStar3;

    @NonNull
    public final android.view.View fillStar4;

    @NonNull
    public final android.view.View fillStar5;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fillStarsContainer;

    /**
     * All ten stars are plain Views, so passing them out of order still compiles; the order must
     * be empty stars 1 to 5, the empty container, filled stars 1 to 5, then the filled container.
     */
    protected ViewBindingBase1(Object _bindingComponent, View _root, int _localFieldCount, android.view.View emptyStar1, android.view.View emptyStar2, android.view.View emptyStar3, android.view.View emptyStar4, android.view.View emptyStar5, androidx.constraintlayout.widget.ConstraintLayout emptyStarsContainer, android.view.View fillStar1, android.view.View fillStar2, android.view.View fillStar3, android.view.View fillStar4, android.view.View fillStar5, androidx.constraintlayout.widget.ConstraintLayout fillStarsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStar1 = emptyStar1;
        this.emptyStar2 = emptyStar2;
        this.emptyStar3 = emptyStar3;
        this.emptyStar4 = emptyStar4;
        this.emptyStar5 = emptyStar5;
        this.emptyStarsContainer = emptyStarsContainer;
        this.fillStar1 = fillStar1;
        this.fillStar2 = fillStar2;
        this.fillStar3 = fillStar3;
        this.fillStar4 = fillStar4;
        this.fillStar5 = fillStar5;
        this.fillStarsContainer = fillStarsContainer;
    }

    @NonNull
    public static ViewBindingBase1 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBindingBase1 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated, yet both other inflate overloads end here, passing DataBindingUtil's
        // default component.
        return ViewDataBinding.<ViewBindingBase1>inflateInternal(inflater, com.braroto.moves.R.layout.five_stars_view, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBindingBase1 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root stays detached and its root element's
        // layout params are not applied.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBindingBase1 bind(@NonNull View view) {
        // Expects a view inflated from five_stars_view; the binding found or made for it is cast
        // to this type.
        return (ViewBindingBase1) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.five_stars_view);
    }
}
