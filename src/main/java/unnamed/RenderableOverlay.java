package unnamed;

import com.airbnb.lottie.animation.content.Content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A Content that can be given bounds under a Matrix and drawn onto a Canvas.
 */
public interface RenderableOverlay extends Content {
  void setBounds(RectF rect, Matrix matrix, boolean ordered);
  void draw(Canvas canvas, Matrix viewMatrix, int flags);
}
