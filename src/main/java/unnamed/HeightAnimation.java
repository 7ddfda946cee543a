/*
 * Animates a view's layout height linearly from a start to a target value over 200 ms, rewriting
 * its layout params on each frame.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    public float targetHeight;
    public float startHeight;
    public View view;

    public HeightAnimation(View view, float startHeight, float targetHeight) {
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
        this.view = view;
        setDuration(200);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // With start 100, target 300 and interpolatedTime 0.25, this gives 150.
        final float newHeight = startHeight + (targetHeight - startHeight) * interpolatedTime;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast truncates toward zero, so 150.9 becomes 150.
        layoutParams.height = (int) newHeight;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }
}
