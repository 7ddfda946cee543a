/*
 * Immutable holder of a name and a bg<Float, Float> value. As a ContentFactory, it builds a
 * NamedShapeContent from the drawable and base layer and hands itself over; the composition
 * argument is ignored.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieComposition;

import androidx.annotation.Nullable;

public class NamedAnimatableContent implements ContentFactory {
    public final bg<Float, Float> animatableValue;
    public final String name;

    public NamedAnimatableContent(String name2, bg<Float, Float> animatableValue2) {
        this.name = name2;
        this.animatableValue = animatableValue2;
    }

    @Override
    @Nullable
    public Content createContent(fm2 drawable, LottieComposition composition, hs baseLayer) {
        // Never returns null, despite the annotation.
        return new NamedShapeContent(drawable, baseLayer, this);
    }

    public bg<Float, Float> getAnimatableValue() {
        return this.animatableValue;
    }

    public String getName() {
        return this.name;
    }
}
