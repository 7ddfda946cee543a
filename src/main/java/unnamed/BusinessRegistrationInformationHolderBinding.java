/*
 * Binds the row layout for one business registration entry. The constructor maps the layout's
 * views, by the ids in sViewsWithIds, into a three-slot array whose slot 0 is the root, keeps the
 * two text views, and marks the binding dirty. The layout has no binding variables, so setVariable
 * and onFieldChange handle nothing and executeBindings only clears the flags. Text reaches the
 * views through bind(BusinessRegistrationInfo) instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding of layout business_registration_information_holder. */
public class BusinessRegistrationInformationHolderBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings fills; slot 0 is the root, which is
        // why the constructor asks for 3 slots.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.content_text, 2);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView contentText;

    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll first runs;
     * invalidateAll narrows it to 0x1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public BusinessRegistrationInformationHolderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BusinessRegistrationInformationHolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.contentText = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @NonNull
    public static BusinessRegistrationInformationHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.business_registration_information_holder, root, attachToRoot);
    }

    @NonNull
    public static BusinessRegistrationInformationHolderBinding bind(@NonNull View view) {
        return new BusinessRegistrationInformationHolderBinding(null, view);
    }

    /** Shows the row's title and content. */
    public void bind(@NonNull BusinessRegistrationInfo item) {
        titleText.setText(item.getTitle());
        contentText.setText(item.getContent());
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks on this binding, so a rebind clearing the
        // flags can't interleave with an invalidation setting them.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // false tells the caller that this layout has no variable with that id, whatever the id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
