/*
 * Holds typed references to five views of the fragment_new_intro_content layout, set once by the
 * constructor. Static factories either inflate the layout, with the three- and one-argument forms
 * delegating to the deprecated four-argument form that calls inflateInternal, or bind a view
 * already inflated from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout fragment_new_intro_content (the generated abstract binding that LoginBinding2 implements). */
public abstract class AbstractLoginBinding extends ViewDataBinding {
    /**
     * btnKakaoLogin and btnLogin are both Buttons, so their constructor arguments could be swapped
     * without a compile error.
     */
    @NonNull
    public final android.widget.Button btnKakaoLogin;

    @NonNull
    public final android.widget.Button btnLogin;

    @NonNull
    public final android.widget.TextView findAccount;

    /**
     * A ConstraintLayout container; logo is an ImageView.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageContainer;

    @NonNull
    public final android.widget.ImageView logo;

    /**
     * Arguments must follow field order; each value goes straight into a final field.
     */
    protected AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnKakaoLogin, android.widget.Button btnLogin, android.widget.TextView findAccount, androidx.constraintlayout.widget.ConstraintLayout imageContainer, android.widget.ImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnKakaoLogin = btnKakaoLogin;
        this.btnLogin = btnLogin;
        this.findAccount = findAccount;
        this.imageContainer = imageContainer;
        this.logo = logo;
    }

    @NonNull
    public static AbstractLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated, but every other inflate overload reaches inflateInternal through here;
        // attachToRoot true adds the view to root.
        return ViewDataBinding.<AbstractLoginBinding>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_new_intro_content, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractLoginBinding bind(@NonNull View view) {
        // The cast fits only a view inflated from this layout.
        return (AbstractLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_new_intro_content);
    }
}
