/*
 * Data binding for the lottie_dialog layout, giving typed access to its animation view and its two
 * guidelines. The class is abstract; inflateInternal supplies the concrete subclass. The
 * constructor passes the binding component, root view and field count to ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.auth.R;

public abstract class LottieDialogBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;

    public LottieDialogBinding(Object bindingComponent, View view, int localFieldCount, Guideline guidelineStart,
                               LottieAnimationView animationView, Guideline guidelineEnd) {
        super(bindingComponent, view, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.animationView = animationView;
        this.guidelineEnd = guidelineEnd;
    }

    @Deprecated
    @NonNull
    public static LottieDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached, using the given binding component, so the root
        // has no parent until a caller adds it.
        return (LottieDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.lottie_dialog, null, false, bindingComponent);
    }

    @NonNull
    public static LottieDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component set through DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
