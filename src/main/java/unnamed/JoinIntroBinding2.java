package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.auth.ui.intro.JoinIntroActivity;
import com.braroto.moves.R;

/**
 * Binding of layout join_intro: the content container and the sign-in buttons, whose clicks go to
 * the view model (the intro screen).
 */
public class JoinIntroBinding2 extends JoinIntroBinding {
    @NonNull
    public final View kakaoButton;
    @NonNull
    public final View findAccountButton;
    @NonNull
    public final View anotherWayButton;

    public JoinIntroBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, (FrameLayout) root.findViewById(R.id.content_layout));
        this.kakaoButton = root.findViewById(R.id.btn_kakao_login);
        this.findAccountButton = root.findViewById(R.id.btn_find_account);
        this.anotherWayButton = root.findViewById(R.id.btn_login_another_way);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SignInView2 viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((SignInView2) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // set by invalidateAll: ViewDataBinding runs executeBindings only while hasPendingBindings() is true
    private boolean mDirty;

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        final SignInView2 viewModel = mViewModel;
        if (viewModel == null) return;
        kakaoButton.setOnClickListener(v -> viewModel.signInWithKakao());
        findAccountButton.setOnClickListener(v -> viewModel.onFindAccountClicked());
        anotherWayButton.setOnClickListener(v -> {
            if (viewModel instanceof JoinIntroActivity) {
                ((JoinIntroActivity) viewModel).showLoginAnotherWaySheet();
            }
        });
    }
}
