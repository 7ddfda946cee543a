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
    public final android.widget.TextView mboundView6;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.ImageView icCash;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    @NonNull
    public final android.widget.ImageView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox selector;

    @NonNull
    public final android.widget.TextView mboundView3;

    protected AbstractUserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mboundView6, android.widget.TextView mboundView5, android.widget.ImageView icCash, androidx.constraintlayout.widget.ConstraintLayout mboundView1, android.widget.ImageView mboundView2, android.widget.TextView mboundView4, androidx.appcompat.widget.AppCompatCheckBox selector, android.widget.TextView mboundView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView6 = mboundView6;
        this.mboundView5 = mboundView5;
        this.icCash = icCash;
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
        this.mboundView4 = mboundView4;
        this.selector = selector;
        this.mboundView3 = mboundView3;
    }

    public abstract void setUser(@Nullable NBTUser User);

    @NonNull
    public static AbstractUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AbstractUserAccountBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_user_account_result, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractUserAccountBinding bind(@NonNull View view) {
        return (AbstractUserAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_user_account_result);
    }
}
