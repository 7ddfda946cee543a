/*
 * Data-binding class for a login layout that declares no bound variables. The static map assigns
 * each view id to a slot in the bindings array, and the constructor casts those slots into the
 * base-class view fields. The flags word records whether a rebind is pending; executeBindings only
 * clears it and updates no view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class LoginBinding2 extends AbstractLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The values are slot indexes into the array returned by mapBindings; slot 0 is the root
        // layout.
        viewIdMap.put(R.id.image_container, 1);
        viewIdMap.put(R.id.logo, 2);
        viewIdMap.put(R.id.btn_kakao_login, 3);
        viewIdMap.put(R.id.btn_login, 4);
        viewIdMap.put(R.id.find_account, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tag that mapBindings used to find the root leaves the view with no leftover
        // binding tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flags to 0x1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                flags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            flags = 0;
        }
    }
    // dirty flag: 0x1 invalidate all
    public  long flags = 0xffffffffffffffffL;
}
