/*
 * Abstract binding for a login-history row that holds one TextView plus a text value and a
 * provider value. A subclass supplies setText and setProvider, which store the values and push
 * them to the view. The static inflate and bind methods go through the data-binding runtime with
 * the view_login_history layout id, and that runtime creates the concrete binding registered for
 * the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.braroto.auth.data.NBTUser;

/** Data-binding base of layout view_login_history (the generated abstract binding that TextProviderBinding implements). */
public abstract class TextBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView;

    /**
     * Read back by getText; stays null until a subclass setter stores a value.
     */
    @Nullable
    protected String mText;

    /**
     * Read back by getProvider; null until set, so readers must handle a missing provider.
     */
    @Nullable
    protected NBTUser.Provider mProvider;

    protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    @Nullable
    public NBTUser.Provider getProvider() {
        return mProvider;
    }

    /**
     * Abstract, so what reaches textView depends entirely on the subclass the runtime creates.
     */
    public abstract void setText(@Nullable String Text);

    public abstract void setProvider(@Nullable NBTUser.Provider Provider);

    @NonNull
    public static TextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is only by type parameter; a view that was not inflated from view_login_history
        // surfaces as a ClassCastException at the caller.
        return ViewDataBinding.<TextBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.view_login_history, root, attachToRoot, component);
    }

    @NonNull
    public static TextBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are dropped and nothing is
        // attached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TextBindingBase bind(@NonNull View view) {
        // Works on a view inflated elsewhere; the cast assumes that view came from
        // view_login_history.
        return (TextBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_login_history);
    }
}
