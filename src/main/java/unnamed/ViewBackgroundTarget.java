/*
 * Lets Glide deliver a loaded drawable as any view's background rather than into an ImageView;
 * CustomViewTarget handles sizing from the view and request tracking, and this class only handles
 * the three outcomes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that shows the loaded image as a view's background. */
public class ViewBackgroundTarget extends CustomViewTarget<View, Drawable> {
    public ViewBackgroundTarget(@NonNull View view) {
        super(view);
    }

    /**
     * A failed load leaves the current background unchanged.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // When Glide clears the request, the placeholder replaces the background so the view stops
        // drawing a resource Glide may recycle.
        view.setBackground(placeholder);
    }
}
