/*
 * Abstract data-binding holder for main_tab_view: it keeps final references to the tab bar's
 * container and its four tab groups (home, store, coupons, more), each with an icon and a label.
 * The constructor fills these once. Every static inflate overload funnels into the four-argument
 * inflate, which calls ViewDataBinding.inflateInternal with the layout id, while bind wraps a view
 * that is already inflated. Because this class is abstract, the object callers get back is a
 * concrete subclass typed as this base.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;

/** Data-binding base of layout main_tab_view (the generated abstract binding that MainTabBinding implements). */
public abstract class MainTabBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout coupons;

    @NonNull
    public final android.widget.ImageView couponsIcon;

    @NonNull
    public final android.widget.TextView couponsLabel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout home;

    @NonNull
    public final android.widget.ImageView homeIcon;

    @NonNull
    public final android.widget.TextView homeLabel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout more;

    @NonNull
    public final android.widget.ImageView myIcon;

    @NonNull
    public final android.widget.TextView myLabel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout store;

    @NonNull
    public final android.widget.ImageView storeIcon;

    @NonNull
    public final android.widget.TextView storeLabel;

    /**
     * Views arrive by position, so swapping two parameters of the same type would silently bind
     * the wrong views. _localFieldCount goes to ViewDataBinding to size its tracking of observed
     * local fields.
     */
    protected MainTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, androidx.constraintlayout.widget.ConstraintLayout coupons, android.widget.ImageView couponsIcon, android.widget.TextView couponsLabel, androidx.constraintlayout.widget.ConstraintLayout home, android.widget.ImageView homeIcon, android.widget.TextView homeLabel, androidx.constraintlayout.widget.ConstraintLayout more, android.widget.ImageView myIcon, android.widget.TextView myLabel, androidx.constraintlayout.widget.ConstraintLayout store, android.widget.ImageView storeIcon, android.widget.TextView storeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coupons = coupons;
        this.couponsIcon = couponsIcon;
        this.couponsLabel = couponsLabel;
        this.home = home;
        this.homeIcon = homeIcon;
        this.homeLabel = homeLabel;
        this.more = more;
        this.myIcon = myIcon;
        this.myLabel = myLabel;
        this.store = store;
        this.storeIcon = storeIcon;
        this.storeLabel = storeLabel;
    }

    @NonNull
    public static MainTabBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTabBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here: inflateInternal inflates main_tab_view into root,
        // attaching it only when attachToRoot is true, and returns the binding it created.
        return ViewDataBinding.<MainTabBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.main_tab_view, root, attachToRoot, component);
    }

    @NonNull
    public static MainTabBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view stays detached and its XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MainTabBaseBinding bind(@NonNull View view) {
        // No inflation happens here; the view must already be the root of an inflated
        // main_tab_view, and the layout id tells DataBindingUtil which binding to build for it.
        return (MainTabBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.main_tab_view);
    }
}
