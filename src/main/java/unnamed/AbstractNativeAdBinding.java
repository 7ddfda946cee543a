/*
 * Holds the views of the list_item_fan_native_ad layout and declares setNativeAd, through which a
 * subclass receives the ad to show. Static factories inflate the layout or bind an inflated view;
 * the short inflate forms add the default component and reach inflateInternal via the deprecated
 * four-argument form. View fields are final and set once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

/** Data-binding base of layout list_item_fan_native_ad (the generated abstract binding that NativeAdBinding implements). */
public abstract class AbstractNativeAdBinding extends ViewDataBinding {
    /**
     * The mboundView fields are TextViews; their constructor arguments are unchecked by type when
     * swapped.
     */
    @NonNull
    public final android.widget.TextView mboundView4;

    /**
     * adIconView and adMediaView share the MediaView type from the native ads library, so their
     * order in the constructor matters.
     */
    @NonNull
    public final com.facebook.ads.MediaView adIconView;

    @NonNull
    public final com.facebook.ads.MediaView adMediaView;

    /**
     * A LinearLayout; adOptionContainer is distinct from the two MediaViews.
     */
    @NonNull
    public final android.widget.LinearLayout adOptionContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fanNativeAdContainer;

    @NonNull
    public final android.widget.TextView mboundView3;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView1;

    /**
     * The NativeAdLayout from the ads library.
     */
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeAdLayout;

    /**
     * Views arrive in field order and are stored unchanged.
     */
    protected AbstractNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mboundView4, com.facebook.ads.MediaView adIconView, com.facebook.ads.MediaView adMediaView, android.widget.LinearLayout adOptionContainer, androidx.constraintlayout.widget.ConstraintLayout fanNativeAdContainer, android.widget.TextView mboundView3, android.widget.TextView mboundView2, android.widget.TextView mboundView1, com.facebook.ads.NativeAdLayout nativeAdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView4 = mboundView4;
        this.adIconView = adIconView;
        this.adMediaView = adMediaView;
        this.adOptionContainer = adOptionContainer;
        this.fanNativeAdContainer = fanNativeAdContainer;
        this.mboundView3 = mboundView3;
        this.mboundView2 = mboundView2;
        this.mboundView1 = mboundView1;
        this.nativeAdLayout = nativeAdLayout;
    }

    public abstract void setNativeAd(@Nullable NativeAd NativeAd);

    @NonNull
    public static AbstractNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated, yet the shared path of every inflate overload; attachToRoot true adds the
        // view to root.
        return ViewDataBinding.<AbstractNativeAdBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_fan_native_ad, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractNativeAdBinding bind(@NonNull View view) {
        // Valid only for a view from this layout.
        return (AbstractNativeAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_fan_native_ad);
    }
}
