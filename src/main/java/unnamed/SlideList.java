package unnamed;

import com.braroto.quatavo.ads.model.MetaSlide;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/** One slot of the meta matrix: the slides shown in it, in order. */
public class SlideList {
    @SerializedName("slides")
    private final MetaSlide[] slides;

    public SlideList(MetaSlide[] slides) {
        this.slides = slides;
    }

    public SlideList() {
        this(new MetaSlide[0]);
    }

    public MetaSlide[] getSlides() {
        return slides;
    }

    @Override
    public String toString() {
        return "SlideList{slides=" + Arrays.toString(slides) + "}";
    }
}
