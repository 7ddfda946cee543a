package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values of the server-described layouts (renderer) and of the code's literal sizes: "12dp", "10sp", "3px",
 * "50%", "match_parent", plain numbers; "#rrggbb" colours; view ids named by strings.
 */
public final class DimenUtils {

    private static final Map<String, Integer> IDS = new ConcurrentHashMap<>();

    private DimenUtils() {
    }

    /**
     * A dimension string to a number: dp/dip, sp, pt, in, mm to pixels with the display metrics; "px" and
     * plain numbers as they are; "N%" to the fraction N/100; match_parent/fill_parent -1, wrap_content -2.
     */
    public static float parseDimension(String value) {
        if (value == null) return 0f;
        String s = value.trim().toLowerCase(Locale.US);
        if (s.isEmpty()) return 0f;
        switch (s) {
            case "match_parent":
            case "fill_parent":
                return ViewGroup.LayoutParams.MATCH_PARENT;
            case "wrap_content":
                return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (s.endsWith("%")) return Float.parseFloat(s.substring(0, s.length() - 1).trim()) / 100f;
        String[][] units = {{"dip", "" + TypedValue.COMPLEX_UNIT_DIP}, {"dp", "" + TypedValue.COMPLEX_UNIT_DIP},
                {"sp", "" + TypedValue.COMPLEX_UNIT_SP}, {"px", "" + TypedValue.COMPLEX_UNIT_PX},
                {"pt", "" + TypedValue.COMPLEX_UNIT_PT}, {"in", "" + TypedValue.COMPLEX_UNIT_IN},
                {"mm", "" + TypedValue.COMPLEX_UNIT_MM}};
        for (String[] unit : units) {
            if (s.endsWith(unit[0])) {
                float number = Float.parseFloat(s.substring(0, s.length() - unit[0].length()).trim());
                return TypedValue.applyDimension(Integer.parseInt(unit[1]), number,
                        Resources.getSystem().getDisplayMetrics());
            }
        }
        return Float.parseFloat(s);
    }

    /** "8dp" and the like to pixels. */
    public static float toPx(String dimension) {
        return parseDimension(dimension);
    }

    public static float toPixels(String dimension) {
        return parseDimension(dimension);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color.trim());
    }

    /** The view id for a name: the same name always gives the same generated id. */
    public static int parseId(String name) {
        Integer id = IDS.get(name);
        if (id == null) {
            synchronized (IDS) {
                id = IDS.get(name);
                if (id == null) {
                    id = View.generateViewId();
                    IDS.put(name, id);
                }
            }
        }
        return id;
    }

    public static int getIdByName(String name) {
        return parseId(name);
    }

    /**
     * The nearest ancestor of the view that is a rendered component (com.braroto.renderer.ui.Renderable),
     * or null. Typed by the caller's target so that this class compiles apart from the renderer.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findRenderableParent(View view) {
        Class<?> renderable;
        try {
            renderable = Class.forName("com.braroto.renderer.ui.Renderable");
        } catch (ClassNotFoundException e) {
            return null;
        }
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (renderable.isInstance(parent)) return (T) parent;
            parent = parent.getParent();
        }
        return null;
    }
}
