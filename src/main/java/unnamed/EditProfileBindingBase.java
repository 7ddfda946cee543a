/*
 * Declares the typed view fields of the activity_edit_profile layout: a confirm button, three
 * labels, two dropdown selectors, a nickname input and an extra layout. It also declares the
 * static entry points that build the binding. The inflate overloads all route to inflateInternal
 * with the layout ID, using the default binding component unless one is given. bind works on an
 * existing view. Since the class is abstract, the object returned is always a concrete subclass.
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
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;

/** Data-binding base of layout activity_edit_profile (the generated abstract binding that ActivityEditProfileBinding implements). */
public abstract class EditProfileBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button confirmButton;

    @NonNull
    public final android.widget.TextView labelLocation;

    @NonNull
    public final android.widget.TextView labelMarry;

    @NonNull
    public final android.widget.TextView labelNickname;

    @NonNull
    public final com.braroto.common.widget.DropdownForm addressSelector;

    @NonNull
    public final com.braroto.common.widget.DropdownForm marriageSelector;

    @NonNull
    public final com.braroto.common.widget.InputForm nicknameInput;

    @NonNull
    public final android.view.View extraLayout;

    /**
     * Subclasses pass every view they have already found; the root, component and local field
     * count go straight to ViewDataBinding.
     */
    protected EditProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button confirmButton, android.widget.TextView labelLocation, android.widget.TextView labelMarry, android.widget.TextView labelNickname, com.braroto.common.widget.DropdownForm addressSelector, com.braroto.common.widget.DropdownForm marriageSelector, com.braroto.common.widget.InputForm nicknameInput, android.view.View extraLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.labelLocation = labelLocation;
        this.labelMarry = labelMarry;
        this.labelNickname = labelNickname;
        this.addressSelector = addressSelector;
        this.marriageSelector = marriageSelector;
        this.nicknameInput = nicknameInput;
        this.extraLayout = extraLayout;
    }

    /**
     * Same as the four-argument overload, with the default component from DataBindingUtil.
     */
    @NonNull
    public static EditProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument only fixes the return type; the layout ID decides which binding is
        // built.
        return ViewDataBinding.<EditProfileBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static EditProfileBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from activity_edit_profile; the result is cast to this base type.
     */
    public static EditProfileBindingBase bind(@NonNull View view) {
        return (EditProfileBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_edit_profile);
    }
}
