/*
 * The constructor finds five views of v7_activity_offerwall by id: a background View, an icon, a
 * title, a reward text and a label. The findViewById results are not checked, so a missing id
 * leaves that field null. A view of another class throws ClassCastException when it is assigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout v7_activity_offerwall (written for the build: views found by id).
 */
public class OfferwallBinding extends DirtyFlagBinding {
    @NonNull
    public final android.view.View background;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.view.View cpeLabel;

    public OfferwallBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.background = root.findViewById(R.id.background);
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.rewardText = root.findViewById(R.id.reward_text);
        this.cpeLabel = root.findViewById(R.id.cpe_label);
    }

    @NonNull
    public static OfferwallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferwallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the inflater itself attaches when asked. With a null parent the flag has no effect,
        // the check below is skipped, and view stays the layout root.
        View view = inflater.inflate(R.layout.v7_activity_offerwall, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new OfferwallBinding(null, view);
    }

    @NonNull
    public static OfferwallBinding bind(@NonNull View view) {
        return new OfferwallBinding(null, view);
    }
}
