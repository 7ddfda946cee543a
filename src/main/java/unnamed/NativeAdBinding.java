/*
 * Data binding for a native ad card that shows an ad's advertiser name, social context, body text
 * and call-to-action. The constructor maps ten views, clears the tags on the root and on the four
 * bound text views, and marks everything dirty. setNativeAd stores the ad, sets bit 0x1 and
 * requests a rebind. executeBindings then snapshots and resets the flags, reads the ad's strings,
 * and sets the texts and the call-to-action's visibility.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.braroto.moves.R;

public class NativeAdBinding extends AbstractNativeAdBinding {
        @Nullable
      public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
      public static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Maps layout IDs to slots 5 to 9; slots 0 to 4 are found through the tags on views with
        // binding expressions.
        VIEW_ID_MAP.put(R.id.native_ad_layout, 5);
        VIEW_ID_MAP.put(R.id.fan_native_ad_container, 6);
        VIEW_ID_MAP.put(R.id.ad_icon_view, 7);
        VIEW_ID_MAP.put(R.id.ad_option_container, 8);
        VIEW_ID_MAP.put(R.id.ad_media_view, 9);
    }
    @NonNull
  public final CardView rootView;
    /**
     * Starts at -1 (all bits set), so the binding is dirty before invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public NativeAdBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten slots: the root at 0, the four bound text views at 1 to 4, and the five ID-mapped
        // views at 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
    }
    public NativeAdBinding(final DataBindingComponent bindingComponent, final View root,
            Object[] bindings) {
        // Passes 0 observable local fields, then the child views cast from their slots, in the
        // order of the abstract parent's constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (MediaView) bindings[7]
            , (MediaView) bindings[9]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (NativeAdLayout) bindings[5]
            );
        // Clears the binding tags on the four bound text views.
        this.mboundView4.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView1.setTag(null);
        this.rootView = (CardView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 belongs to the ad variable;
                // executeBindings tests 0x3 for both.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the variable ID for the native ad; any other ID returns false.
        if (29 == variableId) {
            setNativeAd((NativeAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Nullable
    private NativeAd nativeAd;

    @Override
    public void setNativeAd(@Nullable NativeAd NativeAd) {
        this.nativeAd = NativeAd;
        synchronized(this) {
            // Sets the ad bit so the next pass re-reads all of the ad's strings.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 29 changed before scheduling the rebind.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock, so an ad set during binding schedules its
        // own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The defaults apply when the ad is null: null texts, and a false call-to-action flag that
        // leads to GONE.
        java.lang.String nativeAdCallToAction = null;
        int callToActionVisibility = 0;
        java.lang.String nativeAdGetAdBodyText = null;
        java.lang.String nativeAdGetAdSocialContext = null;
        java.lang.String nativeAdGetAdvertiserName = null;
        boolean nativeAdHasCallToAction = false;
        NativeAdBase nativeAd = this.nativeAd;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null ad every string stays null and hasCallToAction stays false.
            if (nativeAd != null) {
                nativeAdGetAdvertiserName = nativeAd.getAdvertiserName();
                nativeAdGetAdSocialContext = nativeAd.getAdSocialContext();
                nativeAdCallToAction = nativeAd.getAdCallToAction();
                nativeAdHasCallToAction = nativeAd.hasCallToAction();
                nativeAdGetAdBodyText = nativeAd.getAdBodyText();
            }


            // Records in the local flag copy which branch of the call-to-action condition applied.
            if((dirtyFlags & 0x3L) != 0) {
                if(nativeAdHasCallToAction) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: an ad whose hasCallToAction is true makes the call-to-action view
                // VISIBLE; false, or a null ad, makes it GONE.
                callToActionVisibility = ((nativeAdHasCallToAction) ? (View.VISIBLE) : (View.GONE));
        }
        // Flags of 0 skip every view; any of 0x1 or 0x2 updates all four texts together with the
        // call-to-action visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            // The call-to-action view gets both its text and the visibility computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, nativeAdCallToAction);
            this.mboundView4.setVisibility(callToActionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, nativeAdGetAdBodyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nativeAdGetAdSocialContext);
            TextViewBindingAdapter.setText(this.mboundView1, nativeAdGetAdvertiserName);
        }
    }
}
