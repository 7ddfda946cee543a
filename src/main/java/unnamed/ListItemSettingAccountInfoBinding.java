/*
 * Binds an account-info settings row to an observable user field. The provider label goes into one
 * text view, and the provider and the user are both handed to AccountBindingAdapters for a second
 * text view. setUser registers a listener on the field, so both replacing the field and changing
 * its value set dirty bit 0x1 and lead to executeBindings. mDirtyFlags is shared under the object
 * lock; bit 0x2 is the full refresh set by invalidateAll.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemSettingAccountInfoBinding extends AbstractListItemSettingAccountInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id-only views, the three slots are the root at 0 and the two bound text views at
        // 1 and 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemSettingAccountInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemSettingAccountInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable field tracked, the user, which setUser registers as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView2.setTag(null);
        this.mboundView1.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setUser((androidx.databinding.ObservableField<com.braroto.auth.data.NBTUser>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private androidx.databinding.ObservableField<com.braroto.auth.data.NBTUser> user;

    public void setUser(@Nullable androidx.databinding.ObservableField<com.braroto.auth.data.NBTUser> User) {
        // updateRegistration swaps the listener from any previously registered field to the new
        // one; passing null leaves no listener.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public final boolean onUserFieldChanged(androidx.databinding.ObservableField<com.braroto.auth.data.NBTUser> userField
        , int fieldId) {
        // Field id 0 means the whole value changed, as when the ObservableField gets a new user.
        // Returning true tells the base class a rebind is needed; other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserFieldChanged((androidx.databinding.ObservableField<com.braroto.auth.data.NBTUser>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable values
        androidx.databinding.ObservableField<com.braroto.auth.data.NBTUser> user = this.user;
        java.lang.String userProviderLabel = null;
        com.braroto.auth.data.NBTUser.Provider userProvider = null;
        com.braroto.auth.data.NBTUser userGetValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            //  read user
            userGetValue = ((user != null) ? user.get() : null);
            // A null field, or a field holding null, leaves label, provider and user null, and
            // these nulls are still passed to the setters below.
            if (userGetValue != null) {
                // read user.providerLabel
                userProviderLabel = userGetValue.getProviderLabel();
                // read user.provider
                userProvider = userGetValue.getProvider();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userProviderLabel);
            // Both adapters target mboundView1 and always run together in this order whenever bit
            // 0x1 or 0x2 is set. For example, user.set(newUser) gives field id 0, then dirtyFlags
            // 0x1; 0x1 & 0x3 is nonzero, so all three setters run.
            SocialBindingAdaptersKt.setSocialProviderIcon(this.mboundView1, userProvider);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userGetValue != null ? userGetValue.getMaskedDisplayName() : null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
