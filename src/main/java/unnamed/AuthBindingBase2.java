/*
 * Holds the views of layout activity_find_account_result. These are the find-password, sign-in,
 * secondary sign-in and sign-up buttons, a constraint Group, a bottom layout, the results
 * RecyclerView, an image, a title, a description and the toolbar. It also holds four variables:
 * enabled, an AuthMode, the NBTUser and a FindAccountResultView presenter. Each variable has an
 * abstract setter, so storing it and updating the views happen in the subclass. Inflating and
 * binding resolve the binding through ViewDataBinding with this layout's id.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.braroto.auth.data.NBTUser;

/** Data-binding base of layout activity_find_account_result (the generated abstract binding that AuthOptionsBinding implements). */
public abstract class AuthBindingBase2 extends ViewDataBinding {
    @NonNull
    public final android.widget.Button findPasswordButton;

    @NonNull
    public final android.widget.Button signInButton;

    @NonNull
    public final android.widget.Button secondarySignInButton;

    @NonNull
    public final androidx.constraintlayout.widget.Group findPasswordGroup;

    @NonNull
    public final android.widget.Button signUpButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView results;

    @NonNull
    public final android.widget.ImageView button;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Stores each view as given. Four Buttons and two TextViews share types, so their argument
     * order alone decides which field gets which view.
     */
    protected AuthBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button findPasswordButton, android.widget.Button signInButton, android.widget.Button secondarySignInButton, androidx.constraintlayout.widget.Group findPasswordGroup, android.widget.Button signUpButton, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, androidx.recyclerview.widget.RecyclerView results, android.widget.ImageView button, android.widget.TextView description, android.widget.TextView title, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.findPasswordButton = findPasswordButton;
        this.signInButton = signInButton;
        this.secondarySignInButton = secondarySignInButton;
        this.findPasswordGroup = findPasswordGroup;
        this.signUpButton = signUpButton;
        this.bottomLayout = bottomLayout;
        this.results = results;
        this.button = button;
        this.description = description;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * A boxed Boolean, so null (not set yet) is distinct from false.
     */
    @Nullable
    protected Boolean enabled;
    /**
     * One of the four AuthMode constants, or null before setMode is called.
     */
    @Nullable
    protected AuthMode mode;
    @Nullable
    protected NBTUser user;
    /**
     * The presenter, held for the subclass's bindings. This class never calls it.
     */
    @Nullable
    protected FindAccountResultView presenter;

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setMode(@Nullable AuthMode mode);

    public abstract void setUser(@Nullable NBTUser user);

    public abstract void setPresenter(@Nullable FindAccountResultView presenter);

    @NonNull
    public static AuthBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuthBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_find_account_result into root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return ViewDataBinding.<AuthBindingBase2>inflateInternal(inflater, com.braroto.moves.R.layout.activity_find_account_result, root, attachToRoot, component);
    }

    @NonNull
    public static AuthBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout params are not applied against a
        // parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AuthBindingBase2 bind(@NonNull View view) {
        // For a view already inflated from this layout. The cast assumes that its binding is of
        // this type.
        return (AuthBindingBase2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_find_account_result);
    }
}
