/*
 * An immutable holder of one shape fill's settings; each createContent call hands this object to a
 * new FillContent for the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;

import androidx.annotation.Nullable;

/**
 * Data class representing a shape fill.
 */
public class ShapeFill implements ContentFactory {
    public final boolean fillEnabled;
    /**
     * Path.FillType selects the winding rule that decides which regions of the path count as
     * inside and get filled.
     */
    public final Path.FillType fillType;
    /**
     * Color and opacity may both be null, so callers of their getters must handle a missing value.
     */
    @Nullable
    public final mf color;
    @Nullable
    public final pf opacity;
    public final String name;
    /**
     * The hidden flag is only stored and exposed here; createContent builds content regardless of
     * it.
     */
    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, @Nullable mf color, @Nullable pf opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Nullable public mf getColor() {
        return color;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    @Nullable public pf getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Content createContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return new FillContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" + color +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
