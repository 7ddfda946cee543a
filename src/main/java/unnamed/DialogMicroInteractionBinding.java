/*
 * Data binding for the micro interaction dialog. mapBindings collects the root and three child
 * views. setLottie stores the animation url and sets a dirty bit. ViewDataBinding runs
 * executeBindings while any bit is pending, and that pass loads the url into the Lottie view and
 * plays it only when a url is set. The do-not-show text and the close button are exposed for the
 * caller to wire up but have no bindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

/**
 * Binding of layout dialog_micro_interaction: the micro interaction's animation (variable lottie,
 * its url, bound with app:lottie_url and played), the "do not show" text and the close button.
 */
public class DialogMicroInteractionBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.do_not_show_text, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final TextView doNotShowText;
    @NonNull
    public final ImageView btnClose;

    @Nullable
    public String mLottie;

    /**
     * Bit 0x1 marks the url as changed and bit 0x2 marks everything invalid; all bits start set,
     * so a pass that runs before invalidateAll still rebinds.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DialogMicroInteractionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogMicroInteractionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lottie = (LottieAnimationView) bindings[1];
        // Clears the tag mapBindings used to locate this view.
        this.lottie.setTag(null);
        this.doNotShowText = (TextView) bindings[2];
        this.btnClose = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Resets the flags to 0x2 alone, which is still enough for the first pass to bind the url.
        invalidateAll();
    }

    @NonNull
    public static DialogMicroInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_micro_interaction, root, attachToRoot);
    }

    public void setLottie(@Nullable String lottie) {
        this.mLottie = lottie;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: a pending 0x1 is folded into 0x2, and either bit leads to the
            // same rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the url can be set only through setLottie.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setLottie call during the pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            LottieBindingAdaptersKtKt.setLottieUrl(this.lottie, mLottie);
            // A null url stops playback: setLottie(null) leads to setLottiePlay(lottie, false).
            LottieBindingAdaptersKtKt.setLottiePlay(this.lottie, mLottie != null);
        }
    }
}
