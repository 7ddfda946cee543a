/*
 * View binding for the scratch detail screen. inflate builds the root LinearLayout with no parent,
 * and the constructor looks up each child by id once so callers can use the public fields instead
 * of repeated lookups. The included user header is wrapped in UserInfo, which finds its own name
 * and amount views inside that header.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;
import com.quatavo.ui.widget.ScratchImageView;

/** View binding of scratch_detail: the winner ticker, the user's cash, the product and its scratch card. */
public final class ScratchDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView displayText;
    @NonNull
    public final UserInfo userInfo;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final TextView productName;
    @NonNull
    public final ScratchImageView scratchLayout;
    @NonNull
    public final Button purchaseButton;

    private ScratchDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.displayText = rootView.findViewById(R.id.display_text);
        // The header's lookups start at its own root, so user_name and user_amount resolve only
        // within the included layout.
        this.userInfo = new UserInfo(rootView.findViewById(R.id.user_info));
        this.productImage = rootView.findViewById(R.id.product_image);
        this.companyName = rootView.findViewById(R.id.company_name);
        this.productName = rootView.findViewById(R.id.product_name);
        this.scratchLayout = rootView.findViewById(R.id.scratch_layout);
        this.purchaseButton = rootView.findViewById(R.id.purchase_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScratchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast holds only while scratch_detail's root element is a LinearLayout. With a null
        // parent, the root's layout params stay unresolved until it is attached.
        return new ScratchDetailBinding((LinearLayout) inflater.inflate(R.layout.scratch_detail, null, false));
    }

    /** The included user header: nickname and cash amount. */
    public static final class UserInfo {
        @NonNull
        public final View root;
        @NonNull
        public final TextView nickname;
        @NonNull
        public final TextView amount;

        /**
         * Package-private, so only the enclosing binding creates it, passing the view found under
         * user_info.
         */
        UserInfo(@NonNull View root) {
            this.root = root;
            this.nickname = root.findViewById(R.id.user_name);
            this.amount = root.findViewById(R.id.user_amount);
        }
    }
}
