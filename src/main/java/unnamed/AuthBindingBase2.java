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
    public final android.widget.Button mboundView4;

    @NonNull
    public final android.widget.Button mboundView1;

    @NonNull
    public final android.widget.Button mboundView3;

    @NonNull
    public final androidx.constraintlayout.widget.Group mboundView5;

    @NonNull
    public final android.widget.Button mboundView2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView10;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView9;

    @NonNull
    public final android.widget.ImageView mboundView11;

    @NonNull
    public final android.widget.TextView mboundView8;

    @NonNull
    public final android.widget.TextView mboundView7;

    @NonNull
    public final androidx.appcompat.widget.Toolbar mboundView6;

    protected AuthBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button mboundView4, android.widget.Button mboundView1, android.widget.Button mboundView3, androidx.constraintlayout.widget.Group mboundView5, android.widget.Button mboundView2, androidx.constraintlayout.widget.ConstraintLayout mboundView10, androidx.recyclerview.widget.RecyclerView mboundView9, android.widget.ImageView mboundView11, android.widget.TextView mboundView8, android.widget.TextView mboundView7, androidx.appcompat.widget.Toolbar mboundView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView4 = mboundView4;
        this.mboundView1 = mboundView1;
        this.mboundView3 = mboundView3;
        this.mboundView5 = mboundView5;
        this.mboundView2 = mboundView2;
        this.mboundView10 = mboundView10;
        this.mboundView9 = mboundView9;
        this.mboundView11 = mboundView11;
        this.mboundView8 = mboundView8;
        this.mboundView7 = mboundView7;
        this.mboundView6 = mboundView6;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setMode(@Nullable AuthMode mode);

    public abstract void setUser(@Nullable NBTUser user);

    public abstract void setPresenter(@Nullable SignInPresenter2 presenter);

    @NonNull
    public static AuthBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuthBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AuthBindingBase2>inflateInternal(inflater, com.braroto.moves.R.layout.activity_find_account_result, root, attachToRoot, component);
    }

    @NonNull
    public static AuthBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AuthBindingBase2 bind(@NonNull View view) {
        return (AuthBindingBase2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_find_account_result);
    }
}
