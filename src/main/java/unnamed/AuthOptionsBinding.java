/*
 * Binds an auth options layout to four variables held in base-class fields: mode, user, enabled
 * and presenter. Each setter stores its value, sets a bit in dirtyFlags under the object lock,
 * notifies property listeners and requests a rebind. executeBindings then snapshots and clears the
 * flags and updates only the views whose inputs changed. Four ClickDispatcher listeners, numbered
 * 1 to 4, route button taps into onClick, which forwards them to the presenter with the current
 * user. The bit values are mode 1, user 2, enabled 4 and presenter 8, and 16 marks a full rebind.
 */
package unnamed;

import com.braroto.auth.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.auth.data.NBTUser;

public class AuthOptionsBinding extends AuthBindingBase2 implements ClickDispatcher.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Fills slots 6 to 11 of the array built by mapBindings with views that are only
        // referenced. Slot 0 is the root, and slots 1 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.subtitle, 8);
        sViewsWithIds.put(R.id.results, 9);
        sViewsWithIds.put(R.id.button_container, 10);
        sViewsWithIds.put(R.id.social_sign_in_tool_tip, 11);
    }

    @Nullable
    public final View.OnClickListener onClickListener1;
    @Nullable
    public final View.OnClickListener onClickListener2;
    @Nullable
    public final View.OnClickListener onClickListener3;
    @Nullable
    public final View.OnClickListener onClickListener4;
    /**
     * Pending-change bits: 1 mode, 2 user, 4 enabled, 8 presenter and 16 full rebind. Every read
     * and write happens inside synchronized(this).
     */
    public long dirtyFlags;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AuthOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 matches the slots 0 to 11 read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public AuthOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the five bound views in slot order 4, 1, 3, 5, 2, then the
        // reference-only views. Changing the layout's slot numbering means changing these indexes
        // together.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[1], (Button) bindings[3], (Group) bindings[5], (Button) bindings[2], (ConstraintLayout) bindings[10], (RecyclerView) bindings[9], (ImageView) bindings[11], (TextView) bindings[8], (TextView) bindings[7], (Toolbar) bindings[6]);
        // Setting -1 sets every bit, so hasPendingBindings reports true until invalidateAll below
        // narrows the flags to 16.
        this.dirtyFlags = -1;
        // Clears the tags that were used to locate these views while the bindings array was built.
        this.findPasswordButton.setTag(null);
        this.signInButton.setTag(null);
        this.secondarySignInButton.setTag(null);
        this.findPasswordGroup.setTag(null);
        this.signUpButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each dispatcher carries the id that onClick switches on. Wired in executeBindings, these
        // are 1 sign-in, 2 sign-up, 3 secondary sign-in and 4 find password.
        this.onClickListener3 = new ClickDispatcher(this, 3);
        this.onClickListener1 = new ClickDispatcher(this, 1);
        this.onClickListener4 = new ClickDispatcher(this, 4);
        this.onClickListener2 = new ClickDispatcher(this, 2);
        // Sets bit 16 and requests a rebind, so the first binding pass attaches the click
        // listeners and computes visibility and enabled state.
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        boolean useName = false;
        switch (i) {
            case 1:
                FindAccountResultView signInPresenter2 = this.presenter;
                NBTUser user1 = this.user;
                if (signInPresenter2 == null) {
                    useName = true;
                }
                if (!useName) {
                    signInPresenter2.onSignInClicked(user1);
                    return;
                }
                return;
            case 2:
                FindAccountResultView signInPresenter22 = this.presenter;
                boolean useName2 = signInPresenter22 == null;
                if (!useName2) {
                    signInPresenter22.openSignUp();
                    return;
                }
                return;
            case 3:
                FindAccountResultView signInPresenter23 = this.presenter;
                NBTUser user2 = this.user;
                if (signInPresenter23 == null) {
                    useName = true;
                }
                if (!useName) {
                    signInPresenter23.onSignInClicked(user2);
                    return;
                }
                return;
            case 4:
                FindAccountResultView signInPresenter24 = this.presenter;
                NBTUser user3 = this.user;
                if (signInPresenter24 == null) {
                    useName = true;
                }
                if (!useName) {
                    signInPresenter24.onRequestTempPassword(user3);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean signInMode;
        boolean findPasswordMode;
        boolean signInAvailable;
        boolean signInEnabled = false;
        long dirtyFlags2;
        // Copies and zeroes the flags inside the lock, so a setter running during this pass marks
        // a new rebind instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthMode mode = this.mode;
        Boolean enabled = this.enabled;
        // 17 is bits 16 and 1, so visibility is recomputed on a full rebind or a mode change. For
        // example, setMode(SIGN_IN) gives flags 1, and 1 & 17 = 1, so the sign-in button shows
        // while the find-password group and sign-up button are hidden.
        long dirtyFlags3 = dirtyFlags2 & 17;
        if (dirtyFlags3 != 0) {
            boolean signUpMode = mode == AuthMode.SIGN_UP;
            signInMode = mode == AuthMode.SIGN_IN;
            findPasswordMode = mode == AuthMode.SIGN_IN_AND_FIND_PW;
            // Holds whether the mode is SIGN_UP, and it drives the sign-up button's visibility
            // below.
            signInAvailable = signUpMode;
        } else {
            // These defaults never reach the views, because the visibility block below is guarded
            // by the same test.
            findPasswordMode = false;
            signInAvailable = false;
            signInMode = false;
        }
        // 20 is bits 16 and 4, a full rebind or an enabled change. safeUnbox turns a null enabled
        // into false, so the three sign-in-related buttons stay disabled until enabled is set to
        // true. The sign-up button's enabled state is never touched.
        long dirtyFlags4 = dirtyFlags2 & 20;
        if (dirtyFlags4 != 0) {
            signInEnabled = safeUnbox(enabled);
        }
        if (dirtyFlags4 != 0) {
            this.findPasswordButton.setEnabled(signInEnabled);
            this.signInButton.setEnabled(signInEnabled);
            this.secondarySignInButton.setEnabled(signInEnabled);
        }
        // Listeners are attached only on a full rebind. User and presenter changes (bits 2 and 8)
        // update no views, because onClick reads those fields when tapped.
        if ((dirtyFlags2 & 16) != 0) {
            this.findPasswordButton.setOnClickListener(this.onClickListener4);
            this.signInButton.setOnClickListener(this.onClickListener1);
            this.secondarySignInButton.setOnClickListener(this.onClickListener3);
            this.signUpButton.setOnClickListener(this.onClickListener2);
        }
        if (dirtyFlags3 != 0) {
            // At most one mode's views show at a time. A null mode, or any mode not tested here,
            // hides all three.
            this.signInButton.setVisibility(signInMode ? android.view.View.VISIBLE : android.view.View.GONE);
            this.findPasswordGroup.setVisibility(findPasswordMode ? android.view.View.VISIBLE : android.view.View.GONE);
            this.signUpButton.setVisibility(signInAvailable ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void setMode(@Nullable AuthMode mode) {
        this.mode = mode;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable NBTUser user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable FindAccountResultView presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still unconsumed by executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so there is never a field change to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than OR-ing it in, replacing any pending bits. 16 is set in every
            // mask executeBindings tests (17, 20 and 16), so everything is recomputed.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id and returns false only for an id outside the four variables. A value
        // of the wrong type for a known id fails with ClassCastException.
        if (BR.mode == variableId) {
            setMode((AuthMode) variable);
        } else if (BR.user == variableId) {
            setUser((NBTUser) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.presenter != variableId) {
            return false;
        } else {
            setPresenter((FindAccountResultView) variable);
        }
        return true;
    }
}
