/*
 * Data binding for the SMS auth input layout. sparseIds maps ten view ids to slots 1 to 10 of the
 * bindings array that mapBindings fills; slot 0 holds the root ConstraintLayout. The second
 * constructor hands those slots to the superclass fields in its parameter order. The binding has
 * no variables or observed fields, so pendingFlags only records whether a rebind is due:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;
import com.braroto.common.widget.InputForm;

public class AuthInputBinding extends SmsAuthBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long pendingFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sparseIds.put(R.id.title, 1);
        sparseIds.put(R.id.caption, 2);
        sparseIds.put(R.id.phone_number, 3);
        sparseIds.put(R.id.request_auth_code, 4);
        sparseIds.put(R.id.auth_code, 5);
        sparseIds.put(R.id.help, 6);
        sparseIds.put(R.id.dot1, 7);
        sparseIds.put(R.id.desc1, 8);
        sparseIds.put(R.id.dot2, 9);
        sparseIds.put(R.id.desc2, 10);
    }

    public AuthInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sparseIds));
    }

    public AuthInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Each bindings index must line up with the
        // matching superclass parameter, or the casts fail or views end up in the wrong fields.
        super(bindingComponent, root, 0, (InputForm) bindings[5], (TextView) bindings[2], (TextView) bindings[8],
                (TextView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[9], (TextView) bindings[6],
                (InputForm) bindings[3], (Button) bindings[4], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag links the root view to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id by returning true, but stores nothing.
        return true;
    }
}
