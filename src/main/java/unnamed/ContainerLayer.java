/*
 * Wraps an inner dc0 layer built from a fk4 named "__container", which takes the n() value of the
 * same layer model. Drawing and key-path lookups go to that inner layer. Bounds are first computed
 * by the superclass and then passed, with field o, to the inner layer. v() and x() prefer the
 * superclass result and otherwise ask parentLayer.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends hs {
    public final na0 parentLayer;

    public final dc0 containerLayer;

    public ContainerLayer(fm2 lottieDrawable, o72 layerModel,
        na0 parentLayer, LottieComposition composition) {
        super(lottieDrawable, layerModel);
        this.parentLayer = parentLayer;

        fk4 layerModel2 = new fk4("__container", layerModel.n(), false);
        containerLayer = new dc0(lottieDrawable, this, layerModel2, composition);
        // The inner layer gets two empty lists once, inside the constructor, so it is set up
        // before any other method can reach it.
        containerLayer.f(Collections.emptyList(),
            Collections.emptyList());
    }

    @Override
    public void a(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.a(outBounds, parentMatrix, applyParents);
        // The superclass must fill outBounds first, because the inner layer then receives the same
        // RectF together with field o.
        containerLayer.a(outBounds, o, applyParents);
    }

    @Override @Nullable
    public nv v() {
        nv superDelegate = super.v();
        if (superDelegate != null) {
            return superDelegate;
        }
        // parentLayer must be non-null whenever the superclass returns null, since it is called
        // without a check.
        return parentLayer.v();
    }

    @Override @Nullable
    public mx0 x() {
        mx0 superDelegate = super.x();
        if (superDelegate != null) {
            return superDelegate;
        }
        return parentLayer.x();
    }

    @Override
    public void H(s62 keyPath, int depth, List<s62> accumulator,
        s62 currentPartialKeyPath) {
        // Key-path matching is done entirely by the inner layer; the superclass is not asked.
        containerLayer.c(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override
    public void t(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Drawing is handed to the inner layer with the same canvas, matrix and alpha.
        containerLayer.d(canvas, parentMatrix, parentAlpha);
    }
}
