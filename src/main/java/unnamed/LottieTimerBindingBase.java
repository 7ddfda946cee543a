/*
 * Declares the views of the circular timer layout, the abstract setSeconds that an implementation
 * provides, and static factories. The factories never construct this class themselves: inflate
 * goes through ViewDataBinding.inflateInternal and bind through ViewDataBinding.bind with the
 * layout id. The binding library then picks the implementation mapped to view_circular_timer, and
 * the result is returned as this base type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.braroto.quatavo.lockscreen.widget.CircularProgressBar;

/** Data-binding base of layout view_circular_timer (the generated abstract binding that LottieTimerViewBinding implements). */
public abstract class LottieTimerBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView done;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie;

    @NonNull
    public final android.widget.TextView mboundView1;

    @NonNull
    public final com.braroto.quatavo.lockscreen.widget.CircularProgressBar timer;

    /**
     * Only stores the four views an implementation has already located. _localFieldCount is passed
     * to ViewDataBinding unchanged.
     */
    protected LottieTimerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView done, com.airbnb.lottie.LottieAnimationView lottie, android.widget.TextView mboundView1, com.braroto.quatavo.lockscreen.widget.CircularProgressBar timer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.done = done;
        this.lottie = lottie;
        this.mboundView1 = mboundView1;
        this.timer = timer;
    }

    /**
     * Callers set the value through this base type, and the implementation decides how it reaches
     * the views.
     */
    public abstract void setSeconds(int Seconds);

    @NonNull
    public static LottieTimerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LottieTimerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LottieTimerBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.view_circular_timer, root, attachToRoot, component);
    }

    @NonNull
    public static LottieTimerBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Passes a null root and false, so the result is not attached to any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LottieTimerBindingBase bind(@NonNull View view) {
        return (LottieTimerBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_circular_timer);
    }
}
