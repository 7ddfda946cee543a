/*
 * Data-binding implementation for a channel profile layout with nine binding slots. The
 * constructor maps views into slots, hands them to the ChannelActivityBinding base, installs a
 * ClickHandler and requests the first binding pass. A dirty-flag long, guarded by this object's
 * lock, records pending work. executeBindings takes and clears the flags, and when bit 0x8 is set
 * it attaches the click listener to the profile image. Clicks then reach onClick, which forwards
 * them to the current channel data.
 */
package unnamed;

import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.braroto.cashstagram.ui.stream.StreamView;
import com.braroto.cashstagram.ui.widget.EditableTextView;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileEditBinding2 extends ChannelActivityBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.channel_layout, 3);
        sViewsWithIds.put(R.id.edit_profile_image_button, 4);
        sViewsWithIds.put(R.id.display_name, 5);
        sViewsWithIds.put(R.id.header_view, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.stream_view, 8);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x8.
     */
    public long dirtyFlags = -1L;
    public ProfileEditBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 9 is the size of the binding array: one slot for each index from 0 to 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ProfileEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (CircleImageView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (EditableTextView) bindings[5]
                , (ImageView) bindings[4]
                , (HeaderView) bindings[6]
                , (StreamView) bindings[8]
                , (TabLayout) bindings[7]);
        this.profileImage.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Runs last, after mCallback1 exists, because the pass it requests attaches that listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 0x8, the one executeBindings acts
                // on.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 36, 61 and 12 go to their setters; any other id returns false, so the caller
            // knows this binding does not take that variable.
            if (36 == variableId) {
                setChannelMenu((ChannelPresenterApi) variable);
            }
            else if (61 == variableId) {
                setChannelData((ChannelPageView) variable);
            }
            else if (12 == variableId) {
                setUserProfile((Channel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setChannelMenu(@Nullable ChannelPresenterApi channelMenu) {
            this.mChannelMenu = channelMenu;
    }
    @Override
    public void setChannelData(@Nullable ChannelPageView channelData) {
            this.mChannelData = channelData;
            synchronized(this) {
                    // Bit 0x2 marks the channel data as dirty. executeBindings clears it but binds
                    // nothing for it, so the new value is only read when onClick runs.
                    dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(61);
            super.requestRebind();
    }
    @Override
    public void setUserProfile(@Nullable Channel userProfile) {
            this.mUserProfile = userProfile;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so flags set while binding runs are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.profileImage.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // channelData
        ChannelPageView channelData = this.mChannelData;
        boolean channelDataJavaLangObjectNull = false;

        // The field is read once into a local, so a concurrent setChannelData cannot null it
        // between the check and showEmpty. The click id argument is not used.
        channelDataJavaLangObjectNull = (channelData) != (null);
        if (channelDataJavaLangObjectNull) {
            channelData.showEmpty();
        }
    }
}
