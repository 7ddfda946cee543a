package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A Content2 that can be given bounds under a Matrix and drawn onto a Canvas.
 */
public interface RenderableOverlay extends Content2 {
  void setBounds(RectF rect, Matrix matrix, boolean ordered);
  void draw(Canvas canvas, Matrix viewMatrix, int flags);
}
