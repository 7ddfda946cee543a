/*
 * Binds the header_view layout: a ConstraintLayout root holding left and right icons, labels and
 * touch areas, plus a title and a small title. bind looks up every child by id and fails if any is
 * absent. inflate creates the layout, optionally attaches it, and delegates to bind. The fields
 * hold the views found, for direct use by callers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braroto.common.R;

public final class HeaderViewBinding implements ViewBinding {
    @NonNull
    public final View iconLeft;
    @NonNull
    public final View iconRight;
    @NonNull
    public final TextView labelLeft;
    @NonNull
    public final TextView labelRight;
    /**
     * rootView is the view passed to bind, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleSmall;
    @NonNull
    public final View touchBoundaryLeft;
    @NonNull
    public final View touchBoundaryRight;

    public HeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull View iconLeft, @NonNull View iconRight,
                             @NonNull TextView labelLeft, @NonNull TextView labelRight, @NonNull TextView title,
                             @NonNull TextView titleSmall, @NonNull View touchBoundaryLeft, @NonNull View touchBoundaryRight) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        this.title = title;
        this.titleSmall = titleSmall;
        this.touchBoundaryLeft = touchBoundaryLeft;
        this.touchBoundaryRight = touchBoundaryRight;
    }

    @NonNull
    public static HeaderViewBinding bind(@NonNull View view) {
        // id always holds the id being looked up. When a lookup returns null, the nested ifs fall
        // through, so the exception names the first missing view.
        int id = R.id.icon_left;
        View iconLeft = ViewBindings.findChildViewById(view, id);
        if (iconLeft != null) {
            id = R.id.icon_right;
            View iconRight = ViewBindings.findChildViewById(view, id);
            if (iconRight != null) {
                id = R.id.label_left;
                TextView labelLeft = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelLeft != null) {
                    id = R.id.label_right;
                    TextView labelRight = (TextView) ViewBindings.findChildViewById(view, id);
                    if (labelRight != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.title_small;
                            TextView titleSmall = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleSmall != null) {
                                id = R.id.touch_boundary_left;
                                View touchBoundaryLeft = ViewBindings.findChildViewById(view, id);
                                if (touchBoundaryLeft != null) {
                                    id = R.id.touch_boundary_right;
                                    View touchBoundaryRight = ViewBindings.findChildViewById(view, id);
                                    if (touchBoundaryRight != null) {
                                        // The root is cast to ConstraintLayout, so binding any
                                        // other view type throws ClassCastException even when
                                        // every child is present.
                                        return new HeaderViewBinding((ConstraintLayout) view, iconLeft, iconRight,
                                                labelLeft, labelRight, title, titleSmall, touchBoundaryLeft, touchBoundaryRight);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. When
        // attachToParent is true, the root is added afterwards, and that needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
