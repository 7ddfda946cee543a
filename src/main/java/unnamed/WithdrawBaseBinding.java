package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout auth_withdraw (the generated abstract binding that WithdrawBinding2 implements). */
public abstract class WithdrawBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.braroto.common.widget.DropdownForm mboundView5;

    @NonNull
    public final androidx.appcompat.widget.Toolbar mboundView2;

    @NonNull
    public final android.widget.Button mboundView7;

    @NonNull
    public final android.widget.TextView mboundView1;

    @NonNull
    public final com.braroto.common.widget.InputForm mboundView6;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.ImageView mboundView3;

    protected WithdrawBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.DropdownForm mboundView5, androidx.appcompat.widget.Toolbar mboundView2, android.widget.Button mboundView7, android.widget.TextView mboundView1, com.braroto.common.widget.InputForm mboundView6, android.widget.TextView mboundView4, android.widget.ImageView mboundView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView5 = mboundView5;
        this.mboundView2 = mboundView2;
        this.mboundView7 = mboundView7;
        this.mboundView1 = mboundView1;
        this.mboundView6 = mboundView6;
        this.mboundView4 = mboundView4;
        this.mboundView3 = mboundView3;
    }

    @NonNull
    public static WithdrawBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WithdrawBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WithdrawBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.auth_withdraw, root, attachToRoot, component);
    }

    @NonNull
    public static WithdrawBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawBaseBinding bind(@NonNull View view) {
        return (WithdrawBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.auth_withdraw);
    }
}
