/*
 * Data binding for a layout with a root ConstraintLayout, a Lottie view, a circular progress bar,
 * an image and a text view. Its one bindable variable, seconds (id 55), is shown as text in the
 * view at binding slot 1. setSeconds sets a dirty bit and requests a rebind; executeBindings then
 * takes and clears the bits under a lock and writes the value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.quatavo.lockscreen.widget.CircularProgressBar;
import com.braroto.moves.R;

public class LottieTimerViewBinding extends LottieTimerBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // These views need no expressions, so they are found by id; slots 0 and 1 are filled from
        // the views' binding tags.
        viewIndexMap.put(R.id.lottie, 2);
        viewIndexMap.put(R.id.timer, 3);
        viewIndexMap.put(R.id.done, 4);
    }

    /**
     * Bit 0x1 means seconds changed, bit 0x2 means full invalidation; the constructor replaces the
     * initial all-ones value through invalidateAll.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public LottieTimerViewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexMap));
    }

    public LottieTimerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LottieAnimationView) bindings[2]
                , (TextView) bindings[1]
                , (CircularProgressBar) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags once the views are captured.
        this.rootLayout.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: right after construction the flags are 0x2, so the first pass writes "0",
            // the default seconds.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            // Unboxing means a null variable throws NullPointerException.
            setSeconds((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private int seconds;

    @Override
    public void setSeconds(int Seconds) {
        this.seconds = Seconds;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setSeconds arriving mid-pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int seconds = this.seconds;
        String SecondsJavaLangStringSeconds = null;
        String valueOfSeconds = null;
        // The mask 0x3 means either a seconds change or a full invalidation rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {
            valueOfSeconds = String.valueOf(seconds);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read String.valueOf(Seconds)
            SecondsJavaLangStringSeconds = valueOfSeconds;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read TextView.setText(String.valueOf(Seconds))
            TextViewBindingAdapter.setText(this.mboundView1, SecondsJavaLangStringSeconds);
        }
    }
}
