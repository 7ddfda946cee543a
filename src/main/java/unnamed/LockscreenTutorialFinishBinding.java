/*
 * View binding for lockscreen_tutorial_finish. inflate inflates the layout without a parent and
 * casts its root to a LinearLayout. The constructor then looks up the title group, subtitle text
 * and animation by id under that root, and getRoot hands the same LinearLayout back to callers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

/** View binding of lockscreen_tutorial_finish: the closing title group, its sub title and the menu animation. */
public final class LockscreenTutorialFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout firstGroup;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LottieAnimationView animationView;

    private LockscreenTutorialFinishBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.firstGroup = rootView.findViewById(R.id.first_group);
        this.subtitleText = rootView.findViewById(R.id.subtitle_text);
        this.animationView = rootView.findViewById(R.id.animation_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LockscreenTutorialFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. With a null parent, its XML
        // width and height are not applied until the caller adds the view.
        return new LockscreenTutorialFinishBinding((LinearLayout) inflater.inflate(R.layout.lockscreen_tutorial_finish, null, false));
    }
}
