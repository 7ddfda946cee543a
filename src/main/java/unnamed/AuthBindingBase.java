/*
 * Holds the views of layout activity_sign_in. These are the ID and password InputForm editors with
 * their layouts, a banner, the help, finish, back, start and submit controls, a scroll view, two
 * labels and the toolbar. It also holds a SignInView view model, which a subclass takes through
 * setViewModel. Inflating and binding go through ViewDataBinding with the activity_sign_in
 * resource id. The shorter overloads supply no parent or the default binding component.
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
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.braroto.common.widget.InputForm;

/** Data-binding base of layout activity_sign_in (the generated abstract binding that AuthRegistrationBinding implements). */
public abstract class AuthBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout authPasswordLayout;

    @NonNull
    public final android.widget.ImageView banner;

    @NonNull
    public final android.widget.Button helpButton;

    @NonNull
    public final android.widget.TextView finishButton;

    @NonNull
    public final android.widget.Button backButton;

    @NonNull
    public final android.widget.Button startButton;

    @NonNull
    public final android.widget.Button submitButton;

    @NonNull
    public final android.widget.ScrollView contentScrollView;

    @NonNull
    public final com.braroto.common.widget.InputForm idInputEditor;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout idInputLayout;

    @NonNull
    public final android.widget.TextView lblOr;

    @NonNull
    public final android.widget.TextView noteRegistration;

    @NonNull
    public final com.braroto.common.widget.InputForm passwordInputEditor;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Stores each view as given. Four Buttons, three TextViews, two ConstraintLayouts and two
     * InputForms share types, so swapping the arguments for, for example, startButton and
     * submitButton would compile and wire the wrong views.
     */
    protected AuthBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout authPasswordLayout, android.widget.ImageView banner, android.widget.Button helpButton, android.widget.TextView finishButton, android.widget.Button backButton, android.widget.Button startButton, android.widget.Button submitButton, android.widget.ScrollView contentScrollView, com.braroto.common.widget.InputForm idInputEditor, androidx.constraintlayout.widget.ConstraintLayout idInputLayout, android.widget.TextView lblOr, android.widget.TextView noteRegistration, com.braroto.common.widget.InputForm passwordInputEditor, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authPasswordLayout = authPasswordLayout;
        this.banner = banner;
        this.helpButton = helpButton;
        this.finishButton = finishButton;
        this.backButton = backButton;
        this.startButton = startButton;
        this.submitButton = submitButton;
        this.contentScrollView = contentScrollView;
        this.idInputEditor = idInputEditor;
        this.idInputLayout = idInputLayout;
        this.lblOr = lblOr;
        this.noteRegistration = noteRegistration;
        this.passwordInputEditor = passwordInputEditor;
        this.toolbar = toolbar;
    }

    /**
     * Null until setViewModel stores one. How it is stored and reflected in the views is left to
     * the subclass.
     */
    @Nullable
    protected SignInView viewModel;

    public abstract void setViewModel(@Nullable SignInView viewModel);

    @NonNull
    public static AuthBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuthBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_sign_in into root, attaching it only when attachToRoot is true, and
        // returns its binding typed as this class.
        return ViewDataBinding.<AuthBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static AuthBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout params are not resolved against any
        // parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AuthBindingBase bind(@NonNull View view) {
        // For a view already inflated from activity_sign_in. The cast assumes that the binding
        // found for it is of this type.
        return (AuthBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_sign_in);
    }
}
