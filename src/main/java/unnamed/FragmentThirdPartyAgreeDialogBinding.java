/*
 * Binds the third-party agreement dialog's message text and agree button. Every entry point builds
 * the binding through the public constructor. That constructor has ViewDataBinding.mapBindings
 * walk the inflated tree into a three-slot array, with slot 0 for the root and slots 1 and 2 for
 * the ids in VIEW_IDS. The private constructor then reads the two views back out of those slots
 * and queues a first binding pass.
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

/** Data binding of layout fragment_third_party_agree_dialog (the generated class is not in the sources): its views by id. */
public class FragmentThirdPartyAgreeDialogBinding extends DirtyFlagBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Every slot number must
     * stay below the count passed there, which is 3.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.third_party_agree_message, 1);
        VIEW_IDS.put(R.id.agree, 2);
    }

    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView agree;

    public FragmentThirdPartyAgreeDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private FragmentThirdPartyAgreeDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.message = (android.widget.TextView) bindings[1];
        this.agree = (android.widget.TextView) bindings[2];
        // Clears the root's plain view tag after mapBindings has read the tree.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static FragmentThirdPartyAgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThirdPartyAgreeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_third_party_agree_dialog, parent, false);
        // The view is added by hand only when a parent exists, so attachToParent true with no
        // parent returns an unattached binding.
        if (attachToParent && parent != null) parent.addView(view);
        return new FragmentThirdPartyAgreeDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentThirdPartyAgreeDialogBinding bind(@NonNull View view) {
        return new FragmentThirdPartyAgreeDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
