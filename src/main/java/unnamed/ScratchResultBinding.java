/*
 * View binding for the scratch result layout. inflate builds its LinearLayout root with no parent,
 * and the constructor finds the result container and the result image once so callers can use the
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;

/** View binding of scratch_result: the result image, framed when the card won. */
public final class ScratchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView resultImage;

    private ScratchResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.result_container);
        this.resultImage = rootView.findViewById(R.id.result_image);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScratchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast holds only while scratch_result's root element is a LinearLayout, and the
        // caller attaches the root itself.
        return new ScratchResultBinding((LinearLayout) inflater.inflate(R.layout.scratch_result, null, false));
    }
}
