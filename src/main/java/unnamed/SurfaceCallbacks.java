/*
 * Declares one callback set covering both the TextureView SurfaceTexture listener methods and the
 * SurfaceHolder surface lifecycle methods, so a single implementer can serve either kind of
 * surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallbacks {
    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
    void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);
    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);
    void onSurfaceTextureUpdated(SurfaceTexture surface);
    void surfaceCreated(SurfaceHolder holder);
    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);
    void surfaceDestroyed(SurfaceHolder holder);
}
