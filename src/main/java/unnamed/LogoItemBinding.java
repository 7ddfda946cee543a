/*
 * Binds the store brand item layout through the data binding library's mapBindings, which walks
 * the inflated tree and places each view whose id is in VIEW_IDS at that id's slot in an array.
 * The private constructor then reads slots 1 and 2 into the two public fields. inflate and bind
 * both use the default binding component.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;

/** Data binding of layout holder_store_brand (the generated class is not in the sources): its views by id. */
public class LogoItemBinding extends DirtyFlagBinding {
    /**
     * Slot numbers must stay below the count of 3 passed to mapBindings. brand_logo goes to slot 1
     * and brand_name to slot 2.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.brand_logo, 1);
        VIEW_IDS.put(R.id.brand_name, 2);
    }

    @NonNull
    public final android.widget.ImageView brandLogo;
    @NonNull
    public final android.widget.TextView brandName;

    public LogoItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private LogoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.brandLogo = (android.widget.ImageView) bindings[1];
        this.brandName = (android.widget.TextView) bindings[2];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static LogoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.holder_store_brand, parent, false);
        // Unlike a plain attach, a null parent with attachToParent true just returns the view
        // unattached.
        if (attachToParent && parent != null) parent.addView(view);
        return new LogoItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static LogoItemBinding bind(@NonNull View view) {
        return new LogoItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
