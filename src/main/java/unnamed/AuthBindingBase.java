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
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView13;

    @NonNull
    public final android.widget.ImageView mboundView8;

    @NonNull
    public final android.widget.Button mboundView2;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.Button mboundView3;

    @NonNull
    public final android.widget.Button mboundView1;

    @NonNull
    public final android.widget.Button mboundView4;

    @NonNull
    public final android.widget.ScrollView mboundView7;

    @NonNull
    public final com.braroto.common.widget.InputForm mboundView12;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView11;

    @NonNull
    public final android.widget.TextView mboundView9;

    @NonNull
    public final android.widget.TextView mboundView10;

    @NonNull
    public final com.braroto.common.widget.InputForm mboundView14;

    @NonNull
    public final androidx.appcompat.widget.Toolbar mboundView6;

    protected AuthBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout mboundView13, android.widget.ImageView mboundView8, android.widget.Button mboundView2, android.widget.TextView mboundView5, android.widget.Button mboundView3, android.widget.Button mboundView1, android.widget.Button mboundView4, android.widget.ScrollView mboundView7, com.braroto.common.widget.InputForm mboundView12, androidx.constraintlayout.widget.ConstraintLayout mboundView11, android.widget.TextView mboundView9, android.widget.TextView mboundView10, com.braroto.common.widget.InputForm mboundView14, androidx.appcompat.widget.Toolbar mboundView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView13 = mboundView13;
        this.mboundView8 = mboundView8;
        this.mboundView2 = mboundView2;
        this.mboundView5 = mboundView5;
        this.mboundView3 = mboundView3;
        this.mboundView1 = mboundView1;
        this.mboundView4 = mboundView4;
        this.mboundView7 = mboundView7;
        this.mboundView12 = mboundView12;
        this.mboundView11 = mboundView11;
        this.mboundView9 = mboundView9;
        this.mboundView10 = mboundView10;
        this.mboundView14 = mboundView14;
        this.mboundView6 = mboundView6;
    }

    public abstract void setViewModel(@Nullable SignInView viewModel);

    @NonNull
    public static AuthBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AuthBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AuthBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static AuthBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AuthBindingBase bind(@NonNull View view) {
        return (AuthBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_sign_in);
    }
}
