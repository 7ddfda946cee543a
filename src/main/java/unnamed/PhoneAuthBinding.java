/*
 * Binds the phone verification dialog layout, which has no binding variables, to its views.
 * mapBindings fills a six-slot array using the id table, and the second constructor casts each
 * slot into the superclass fields. invalidateAll and executeBindings only raise and clear a dirty
 * flag, which hasPendingBindings reports.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

public class PhoneAuthBinding extends VerificationCodeDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root FrameLayout, so the five ids take slots 1 to 5, matching the count 6
        // given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_phone_num, 1);
        sViewsWithIds.put(R.id.from_phone_number, 2);
        sViewsWithIds.put(R.id.btn_send_phone_num, 3);
        sViewsWithIds.put(R.id.view_auth_code, 4);
        sViewsWithIds.put(R.id.form_answer, 5);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;

    public PhoneAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PhoneAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; a cast that disagrees
        // with the layout's view type throws at construction.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (InputForm) bindings[5]
                , (InputForm) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
        );

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets bit 0x1 and schedules the first pass; until that pass runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
