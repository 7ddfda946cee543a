package unnamed;

import com.braroto.moves.R;

/**
 * The default images of reward groups (and search hash tags) without an image of their own; a
 * group takes the one at its id modulo the count.
 */
public final class ColorPalette {
    private static final ColorPalette INSTANCE = new ColorPalette();

    public final int[] groupImages = {
            R.drawable.ic_group_profile_1,
            R.drawable.ic_group_profile_2,
            R.drawable.ic_group_profile_3,
            R.drawable.ic_group_profile_4
    };

    private ColorPalette() {
    }

    public static ColorPalette getInstance() {
        return INSTANCE;
    }
}
