/*
 * Abstract binding of the combo purchase instruction screen, whose layout holds a RecyclerView.
 * Each static inflate and bind method goes through ViewDataBinding with DataBindingUtil's default
 * component, and the layout id picks the concrete binding. Callers get the list through the
 * recyclerView field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

/** Data-binding base of layout activity_combo_purchase_instruction (the generated abstract binding that ActivityComboPurchaseInstructionBinding implements). */
public abstract class ComboPurchaseInstructionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Subclasses pass in the RecyclerView they found in the root; _localFieldCount is the number
     * of observable fields the binding tracks.
     */
    protected ComboPurchaseInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ComboPurchaseInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, like the other entry points.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComboPurchaseInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ComboPurchaseInstructionBinding>inflateInternal(inflater, com.braroto.moves.R.layout.activity_combo_purchase_instruction, root, attachToRoot, component);
    }

    @NonNull
    public static ComboPurchaseInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller decides where the root goes.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ComboPurchaseInstructionBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout; the layout id selects the binding class,
        // which the cast then expects.
        return (ComboPurchaseInstructionBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_combo_purchase_instruction);
    }
}
