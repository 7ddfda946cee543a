/*
 * Binding of the reward_lottie_dialog layout, which holds only the animation view besides its
 * root. The binding has no variables, so setVariable rejects every id and executeBindings applies
 * nothing. Both inflate overloads end in bind, which calls the constructor, and the constructor
 * requires the animation view to be present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout reward_lottie_dialog (written to stand for the generated class). */
public class RewardLottieBinding extends ViewDataBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;

    public RewardLottieBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Tags the root view so the data-binding library can find this binding from that view.
        setRootTag(root);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.lottieView = (com.airbnb.lottie.LottieAnimationView) find(root, com.braroto.moves.R.id.animation_view, "animation_view");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardLottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand, so bind receives the layout's root
        // rather than the parent. attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(com.braroto.moves.R.layout.reward_lottie_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RewardLottieBinding bind(@NonNull View view) {
        return new RewardLottieBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind. There are no dirty flags to set, and executeBindings has
        // nothing to apply.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
