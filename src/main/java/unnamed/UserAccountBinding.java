/*
 * Binds an NBTUser to an account row. setUser stores the user, sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, reads the user's label,
 * provider, masked name, description and auth state, and then applies them to the row's views.
 * With a null user, every value stays null or false: the badge is hidden, the texts are set to
 * null and the smaller top margin is used.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braroto.auth.R;
import com.braroto.auth.data.NBTUser;

public class UserAccountBinding extends AbstractUserAccountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Only slots 7 and 8 are located by id. Slots 1 to 6 are the views whose tags the
        // constructor clears, and slot 0 is the root.
        viewIdMap.put(R.id.ic_cash, 7);
        viewIdMap.put(R.id.selector, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indexes 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    public UserAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each bound view's tag once the view is captured, before the first binding pass.
        this.badgeText.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.providerIcon.setTag(null);
        this.providerLabelText.setTag(null);
        this.displayNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so either
                // this bit or the user bit (0x1) triggers a full update.
                flags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.user is handled; any other id returns false, telling the caller the variable
        // does not belong to this layout.
        if (BR.user == variableId) {
            setUser((NBTUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable NBTUser User) {
        this.user = User;
        synchronized(this) {
            // The OR keeps any other pending bit, such as 0x2 from invalidateAll, set until the
            // next pass.
            flags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setUser arriving during this pass
            // sets 0x1 again and is picked up by the next pass rather than lost.
            dirtyFlags = flags;
            flags = 0;
        }
        java.lang.String userProviderLabel = null;
        com.braroto.auth.data.NBTUser.Provider userProvider = null;
        java.lang.String userMaskedDisplayName = null;
        java.lang.String userCacheDescription = null;
        // Reads the field once, so a concurrent setUser cannot swap the user partway through this
        // pass.
        com.braroto.auth.data.NBTUser user = this.user;
        java.lang.Boolean userIsAuth = null;
        boolean userIsAuthSafeUnbox = false;
        boolean userIsAuthNotNull = false;
        float topMargin = 0;
        boolean badgeVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userProviderLabel = user.getProviderLabel();
                userProvider = user.getProvider();
                userMaskedDisplayName = user.getMaskedDisplayName();
                userCacheDescription = user.getCacheDescription();
                userIsAuth = user.isAuth();
            }
            // safeUnbox turns a null auth value into false, so a null user or null isAuth() takes
            // the non-authenticated branches.
            userIsAuthSafeUnbox = ViewDataBinding.safeUnbox(userIsAuth);
            userIsAuthNotNull = userIsAuth != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (userIsAuthSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userIsAuthNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Authenticated users get the larger top margin that leaves room for the badge
            topMargin = this.contentLayout.getResources().getDimension(userIsAuthSafeUnbox
                    ? R.dimen.item_user_account_top_margin_with_badge
                    : R.dimen.item_user_account_top_margin);
        }
        // The badge shows only when isAuth() is non-null and true. For example, null gives false,
        // and the view is then set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (userIsAuthNotNull) {
                badgeVisible = userIsAuth;
            }
            badgeVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(badgeVisible));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.badgeText.setVisibility(badgeVisible ? android.view.View.VISIBLE : android.view.View.GONE);
                TextViewBindingAdapter.setText(this.descriptionText, userCacheDescription);
                // The margin is applied only when the layout params support margins. The cast to
                // int truncates the dimension, so 12.5 px becomes 12.
                if (this.contentLayout.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
                    ((android.view.ViewGroup.MarginLayoutParams) this.contentLayout.getLayoutParams()).topMargin = (int) topMargin;
                    this.contentLayout.requestLayout();
                }
                // The provider may be null here, when the user is null, and is passed through to
                // the adapter unchanged.
                SocialBindingAdaptersKt.setProviderIcon(this.providerIcon, userProvider);
                TextViewBindingAdapter.setText(this.providerLabelText, userProviderLabel);
                TextViewBindingAdapter.setText(this.displayNameText, userMaskedDisplayName);
        }
    }
    // dirty flag: 0x1 user changed, 0x2 invalidate all
    public  long flags = 0xffffffffffffffffL;
}
