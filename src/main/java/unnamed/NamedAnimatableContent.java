package unnamed;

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
    public Content2 createContent(fm2 drawable, fl2 composition, hs baseLayer) {
        // The composition argument is not used. The content receives this factory and reads the
        // name and animated value from it.
        return new NamedShapeContent(drawable, baseLayer, this);
    }

    public bg<Float, Float> getAnimatableValue() {
        return this.animatableValue;
    }

    public String getName() {
        return this.name;
    }
}
