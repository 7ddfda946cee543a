/*
 * Declares the views of one account row from layout list_item_user_account_result, plus the
 * NBTUser the row represents. Which user is shown arrives through the abstract setUser, and the
 * protected user field is where subclasses keep it. The static inflate and bind helpers all
 * resolve the layout through DataBindingUtil's default component, differing only in parent and
 * attachment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.data.NBTUser;

/** Data-binding base of layout list_item_user_account_result (the generated abstract binding that UserAccountBinding implements). */
public abstract class AbstractUserAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView badgeText;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.ImageView icCash;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.ImageView providerIcon;

    @NonNull
    public final android.widget.TextView displayNameText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox selector;

    @NonNull
    public final android.widget.TextView providerLabelText;

    /**
     * The views are supplied by the concrete subclass after mapping the layout; each is stored
     * once, and _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected AbstractUserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView badgeText, android.widget.TextView descriptionText, android.widget.ImageView icCash, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView providerIcon, android.widget.TextView displayNameText, androidx.appcompat.widget.AppCompatCheckBox selector, android.widget.TextView providerLabelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeText = badgeText;
        this.descriptionText = descriptionText;
        this.icCash = icCash;
        this.contentLayout = contentLayout;
        this.providerIcon = providerIcon;
        this.displayNameText = displayNameText;
        this.selector = selector;
        this.providerLabelText = providerLabelText;
    }

    /**
     * Java starts this field as null, and setUser accepts null, so anything reading it must allow
     * for no user.
     */
    @Nullable
    protected NBTUser user;

    /**
     * Abstract so the subclass decides how a new user reaches the views; a null argument is
     * allowed.
     */
    public abstract void setUser(@Nullable NBTUser User);

    @NonNull
    public static AbstractUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_user_account_result into root, attached only when attachToRoot is
        // true, and returns the binding the mapper creates for that layout.
        return ViewDataBinding.<AbstractUserAccountBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_user_account_result, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless and detached: the caller adds the returned root view wherever it belongs.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractUserAccountBinding bind(@NonNull View view) {
        // The layout id selects the binding class, so view must have been inflated from
        // list_item_user_account_result.
        return (AbstractUserAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_user_account_result);
    }
}
