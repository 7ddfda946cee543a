/*
 * Data-binding class for a ConstraintLayout holding one TextView, with a text string and a social
 * login provider as variables. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then reads and clears the bits under the lock and updates only the parts
 * whose bits were set. Bit 0x1 marks text, 0x2 marks the provider and 0x4 marks a full
 * invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braroto.auth.data.NBTUser;

public class TextProviderBinding extends TextBindingBase  {
    /** Binding ids of the layout's variables (as the auth mapper numbers them; text follows its list). */
    private static final int BR_PROVIDER = 6;
    private static final int BR_TEXT = 10;


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;

    // Dirty Flags
    public long mDirtyFlags = -1L;

    public TextProviderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Without sViewsWithIds, mapBindings finds both views only through their binding tags,
        // putting the root in slot 0 and the text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedViews, sViewsWithIds));
    }
    public TextProviderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, which both masks in executeBindings include, so
                // the text and the icon are both rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than the text and provider ids return false, telling the caller the variable
        // does not belong to this layout.
        if (BR_TEXT == variableId) {
            setText((String) variable);
        }
        else if (BR_PROVIDER == variableId) {
            setProvider((NBTUser.Provider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bits change under the object lock because executeBindings reads and clears them
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_TEXT);
        super.requestRebind();
    }
    @Override
    public void setProvider(@Nullable NBTUser.Provider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_PROVIDER);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.mText;
        NBTUser.Provider provider = this.mProvider;
        boolean textIsEmpty = false;
        java.lang.String textGet = null;

        // Mask 0x5 means text or invalidate, and 0x6 means provider or invalidate. After only
        // setText the flags are 0x1, so the text is rewritten and the icon is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            textIsEmpty = text == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if(textIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // A null text is shown as an empty string.
            textGet = (textIsEmpty) ? ("") : (text);
                TextViewBindingAdapter.setText(this.textView, textGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                SocialBindingAdaptersKt.setSocialProviderIcon(this.textView, provider);
        }
    }
}
