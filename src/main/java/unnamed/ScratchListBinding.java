/*
 * View binding for the scratch list screen. inflate builds the LinearLayout root without a parent,
 * and the constructor resolves the header, the ticker text and the product RecyclerView by id
 * once. The included header gets a Header wrapper that searches only within that header view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;

/** View binding of scratch_list: the user's cash header, the winner ticker and the product list. */
public final class ScratchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Header header;
    @NonNull
    public final TextView displayText;
    @NonNull
    public final RecyclerView recyclerView;

    private ScratchListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // user_name and user_amount are looked up under the header's root, so matching ids
        // elsewhere in the layout are not picked up.
        this.header = new Header(rootView.findViewById(R.id.header));
        this.displayText = rootView.findViewById(R.id.display_text);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScratchListBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires scratch_list's root element to be a LinearLayout.
        return new ScratchListBinding((LinearLayout) inflater.inflate(R.layout.scratch_list, null, false));
    }

    /** The included user header: display name and cash amount. */
    public static final class Header {
        @NonNull
        public final View root;
        @NonNull
        public final TextView displayName;
        @NonNull
        public final TextView amount;

        Header(@NonNull View root) {
            this.root = root;
            this.displayName = root.findViewById(R.id.user_name);
            this.amount = root.findViewById(R.id.user_amount);
        }
    }
}
