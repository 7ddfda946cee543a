/*
 * Binds the gray button row with no variables. Three ids map to slots 1 to 3. The constructor
 * passes the text, the LinearLayout container and the icon to the RowItemBinding base, and
 * rebinding sets nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Data binding of layout view_sub_button_gray (a button row of the coupon detail screen); it has no variables. */
public class ViewSubButtonGrayBinding extends RowItemBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.gray_button_container, 1);
        VIEW_IDS.put(R.id.gray_icon, 2);
        VIEW_IDS.put(R.id.gray_text, 3);
    }

    public ViewSubButtonGrayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private ViewSubButtonGrayBinding(DataBindingComponent component, View root, Object[] b) {
        // Slots go 3, 1, 2 to fit the base's order of text, container, icon. The root in slot 0 is
        // not passed.
        super(component, root, 0, (android.widget.TextView) b[3], (android.widget.LinearLayout) b[1], (android.widget.ImageView) b[2]);
        root.setTag(null);
        setRootTag(root);
        // Asks for one rebind at creation; with executeBindings empty, it changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
