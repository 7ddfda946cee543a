/*
 * Builds an Android view's look and placement from a JSON description. The constructor reads the
 * required "id" and parses "background" once, recording image URLs for isReady. A subclass creates
 * the Renderable in createView, and apply then sets the view's id, layout params, padding,
 * background, color, visibility, alpha and clickable state. Layout params are built lazily and
 * cached by getLayoutParams, and that build is also what fills the padding fields, so it must
 * happen before padding is applied.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.braroto.renderer.ui.Renderable;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for displayable UI components.
 */
public abstract class ViewComponent {
    /**
     * Value of the required "id" key; if it is missing, the constructor throws JSONException.
     */
    public final String componentId;
    public final JSONObject json;
    public final BackgroundSpec background;

    /**
     * All four stay 0 until buildLayoutParams reads "padding" or the per-side padding keys.
     */
    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Cache for getLayoutParams; null until the first build.
     */
    public PercentRelativeLayout.LayoutParams layoutParams;
    /**
     * Sorted and free of duplicates, so a URL shared by several states is checked only once in
     * isReady. It is filled during construction by parseBackground.
     */
    public final Set<String> backgroundUrls = new TreeSet<>();

    public abstract Renderable createView(Context context) throws JSONException;

    /**
     * json must be assigned before parseBackground runs, because parseBackground reads it and adds
     * to backgroundUrls.
     */
    public ViewComponent(JSONObject content) throws JSONException {
        componentId = content.getString("id");
        json = content;
        background = parseBackground();
    }

    public void apply(Context context, Renderable component) throws JSONException {
        final View view = component.getView();
        // The id string goes through the same parseId as the sibling ids in layout rules, so a
        // rule such as "below" in another component resolves to this view.
        view.setId(DimenUtils.parseId(componentId));
        // getLayoutParams must come before setPadding because building the params is what sets the
        // padding fields. In the other order, the first apply would pad with zeros.
        view.setLayoutParams(getLayoutParams());

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Image backgrounds are requested first; applyBackgroundColor then calls
        // setBackgroundColor, which replaces whatever background drawable the view has at that
        // moment.
        applyBackground(context, component);

        applyBackgroundColor(component);
        applyVisibility(component);
        applyAlpha(component);
        applyClickable(component);
    }

    public final void applyAlpha(Renderable component) throws JSONException {
        if (!json.has("alpha")) {
            return;
        }
        // Alpha is stored as a string and parsed with the same parser used for sizes.
        final float alpha = DimenUtils.parseDimension(json.getString("alpha"));
        component.getView().setAlpha(alpha);
    }

    public final void applyBackground(Context context, Renderable component) throws JSONException {
        final BackgroundSpec backgroundSpec = background;

        // An identity check suffices, because parseBackground returns the shared NONE instance
        // exactly when "background" is absent.
        if (backgroundSpec == BackgroundSpec.NONE) {
            return;
        }

        // A plain string background fills url and loads one image for every state. The object form
        // leaves url null and passes the three state URLs, any of which may be null.
        if (!TextUtils.isEmpty(backgroundSpec.url)) {
            // Simple background image for all states.
            AdDownloaderHolder.get().loadInto(context, backgroundSpec.url, component.getView());
        } else {
            // State-specific background.
            AdDownloader adDownloader = AdDownloaderHolder.get();
            adDownloader.setStateBackground(context,
                    backgroundSpec.normalUrl,
                    backgroundSpec.pressedUrl,
                    backgroundSpec.checkedUrl,
                    component.getView());
        }
    }

    public final void applyBackgroundColor(Renderable component) throws JSONException {
        if (!json.has("background_color")) {
            return;
        }

        final int backgroundColor = DimenUtils.parseColor(json.getString("background_color"));
        component.getView().setBackgroundColor(backgroundColor);
    }

    public final void applyClickable(Renderable component) throws JSONException {
        if (!json.has("clickable")) {
            return;
        }

        final boolean clickable = json.getBoolean("clickable");
        component.getView().setClickable(clickable);
    }

    public final void applyVisibility(Renderable component) throws JSONException {
        if (!json.has("visibility")) {
            return;
        }

        // The parsed number is truncated to int and passed directly to setVisibility, so it must
        // be one of View's visibility constants.
        final int visibility = (int) DimenUtils.parseDimension(json.getString("visibility"));
        component.getView().setVisibility(visibility);
    }

    /**
     * With no recorded URLs, for example no background or only "#"-prefixed values, the loop is
     * skipped and the component is ready at once. Otherwise it returns false at the first URL the
     * downloader has not cached.
     */
    public boolean isReady(Context context) {
        for (String backgroundUrl : backgroundUrls) {
            if (!AdDownloaderHolder.get().isCached(context, backgroundUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return layout params for this ViewComponent.
     */
    public final PercentRelativeLayout.LayoutParams buildLayoutParams() throws JSONException {
        // A missing "width" or "height" falls back to "0".
        final String widthString = json.optString("width", "0");
        final String heightString = json.optString("height", "0");

        // Percent strings also feed this pixel constructor; the percent fields set below are what
        // PercentRelativeLayout uses to size the view when they are present.
        final PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams((int) DimenUtils.parseDimension(widthString),
                (int) DimenUtils.parseDimension(heightString));

        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = layoutParams.getPercentLayoutInfo();
        if (widthString.endsWith("%")) {
            final float widthPercent = DimenUtils.parseDimension(widthString);
            percentLayoutInfo.widthPercent = widthPercent;
        }
        if (heightString.endsWith("%")) {
            final float heightPercent = DimenUtils.parseDimension(heightString);
            percentLayoutInfo.heightPercent = heightPercent;
        }

        // Every key of the component is visited, and those not listed, such as "id" or
        // "background", hit default. When "margin" and a per-side margin key both appear,
        // whichever the iterator yields later wins.
        final Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            switch (key) {
                case "below":
                    // Sibling rules take the other component's id string through parseId, the same
                    // conversion apply uses for this component's own id.
                    layoutParams.addRule(RelativeLayout.BELOW, DimenUtils.parseId(json.getString(key)));
                    break;
                case "above":
                    layoutParams.addRule(RelativeLayout.ABOVE, DimenUtils.parseId(json.getString(key)));
                    break;
                case "to_left_of":
                    layoutParams.addRule(RelativeLayout.LEFT_OF, DimenUtils.parseId(json.getString(key)));
                    break;
                case "to_right_of":
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, DimenUtils.parseId(json.getString(key)));
                    break;
                case "align_top":
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, DimenUtils.parseId(json.getString(key)));
                    break;
                case "align_bottom":
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, DimenUtils.parseId(json.getString(key)));
                    break;
                case "align_left":
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, DimenUtils.parseId(json.getString(key)));
                    break;
                case "align_right":
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, DimenUtils.parseId(json.getString(key)));
                    break;
                case "align_baseline":
                    layoutParams.addRule(RelativeLayout.ALIGN_BASELINE, DimenUtils.parseId(json.getString(key)));
                    break;
                // Parent and center rules depend only on the key being present; the value is never
                // read, so even false adds the rule.
                case "align_parent_top":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case "align_parent_bottom":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case "align_parent_left":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case "align_parent_right":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case "center_in_parent":
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                case "center_vertical":
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    break;
                case "center_horizontal":
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case "aspect_ratio":
                    // Stored in the percent info for PercentRelativeLayout to derive one side from
                    // the other.
                    percentLayoutInfo.aspectRatio = DimenUtils.parseDimension(json.getString(key));
                    break;
                case "margin":
                    final String marginString = json.getString(key);
                    // A "%" suffix sets all four percent margins; otherwise the value is truncated
                    // to int and set as all four pixel margins.
                    if (marginString.endsWith("%")) {
                        final float percentValue = DimenUtils.parseDimension(marginString);
                        percentLayoutInfo.topMarginPercent = percentValue;
                        percentLayoutInfo.bottomMarginPercent = percentValue;
                        percentLayoutInfo.leftMarginPercent = percentValue;
                        percentLayoutInfo.rightMarginPercent = percentValue;
                    } else {
                        final int intValue = (int) DimenUtils.parseDimension(marginString);
                        layoutParams.topMargin = intValue;
                        layoutParams.bottomMargin = intValue;
                        layoutParams.leftMargin = intValue;
                        layoutParams.rightMargin = intValue;
                    }
                    break;
                case "margin_top":
                    final String marginTopString = json.getString(key);
                    if (marginTopString.endsWith("%")) {
                        percentLayoutInfo.topMarginPercent = DimenUtils.parseDimension(marginTopString);
                    } else {
                        layoutParams.topMargin = (int) DimenUtils.parseDimension(marginTopString);
                    }
                    break;
                case "margin_right":
                    final String marginRightString = json.getString(key);
                    if (marginRightString.endsWith("%")) {
                        percentLayoutInfo.rightMarginPercent = DimenUtils.parseDimension(marginRightString);
                    } else {
                        layoutParams.rightMargin = (int) DimenUtils.parseDimension(marginRightString);
                    }
                    break;
                case "margin_left":
                    final String marginLeftString = json.getString(key);
                    if (marginLeftString.endsWith("%")) {
                        percentLayoutInfo.leftMarginPercent = DimenUtils.parseDimension(marginLeftString);
                    } else {
                        layoutParams.leftMargin = (int) DimenUtils.parseDimension(marginLeftString);
                    }
                    break;
                case "margin_bottom":
                    final String marginBottomString = json.getString(key);
                    if (marginBottomString.endsWith("%")) {
                        percentLayoutInfo.bottomMarginPercent = DimenUtils.parseDimension(marginBottomString);
                    } else {
                        layoutParams.bottomMargin = (int) DimenUtils.parseDimension(marginBottomString);
                    }
                    break;
                case "padding":
                    // Sets all four sides; a per-side padding key visited later overrides its
                    // side.
                    paddingLeft = paddingTop = paddingRight = paddingBottom = (int) DimenUtils.parseDimension(json.getString(key));
                    break;
                case "padding_top":
                    paddingTop = (int) DimenUtils.parseDimension(json.getString(key));
                    break;
                case "padding_left":
                    paddingLeft = (int) DimenUtils.parseDimension(json.getString(key));
                    break;
                case "padding_right":
                    paddingRight = (int) DimenUtils.parseDimension(json.getString(key));
                    break;
                case "padding_bottom":
                    paddingBottom = (int) DimenUtils.parseDimension(json.getString(key));
                    break;
                default:
                    break;
            }
        }

        return layoutParams;
    }

    public final PercentRelativeLayout.LayoutParams getLayoutParams() throws JSONException {
        // Built once and reused, so repeated apply calls share one params object and the padding
        // fields are only set on the first build.
        return layoutParams == null ? (layoutParams = buildLayoutParams()) : layoutParams;
    }

    public String[] splitIds(@NonNull String ids) {
        // Strips all whitespace, then splits on "|". For example, " a | b\n" becomes "a|b" and
        // then ["a", "b"].
        return ids.replaceAll("\\s+|\r+|\n+", "").split("\\|");
    }

    public final BackgroundSpec parseBackground() throws JSONException {
        if (!json.has("background")) {
            return BackgroundSpec.NONE;
        }

        // A string value is a single image for all states; anything else must be a JSON object, or
        // getJSONObject throws.
        if (json.get("background") instanceof String) {
            final String singleBackgroundUrl = json.getString("background");
            addBackgroundUrl(singleBackgroundUrl);
            return new BackgroundSpec(singleBackgroundUrl);
        }

        final JSONObject multiStateBackgroundSpec = json.getJSONObject("background");

        // isNull is true both for a missing key and for JSON null, so an absent state ends up as a
        // null URL.
        final String normalUrl = multiStateBackgroundSpec.isNull("normal") ? null : multiStateBackgroundSpec.getString("normal");
        final String pressedUrl = multiStateBackgroundSpec.isNull("pressed") ? null : multiStateBackgroundSpec.getString("pressed");
        final String checkedUrl = multiStateBackgroundSpec.isNull("checked") ? null : multiStateBackgroundSpec.getString("checked");

        addBackgroundUrl(normalUrl);
        addBackgroundUrl(pressedUrl);
        addBackgroundUrl(checkedUrl);

        return new BackgroundSpec(normalUrl, pressedUrl, checkedUrl);
    }

    public void addBackgroundUrl(String backgroundUrl) {
        synchronized (backgroundUrls) {
            // Empty values and values starting with "#" are not recorded, so isReady never waits
            // on them.
            if (!TextUtils.isEmpty(backgroundUrl) && !backgroundUrl.startsWith("#")) {
                backgroundUrls.add(backgroundUrl);
            }
        }
    }

    public static final class BackgroundSpec {
        /**
         * All four fields are null; callers recognise it by identity rather than by its contents.
         */
        public static final BackgroundSpec NONE = new BackgroundSpec(null, null, null, null);
        public final String url;
        public final String normalUrl;
        public final String pressedUrl;
        public final String checkedUrl;

        public BackgroundSpec(String url, String normalUrl, String pressedUrl, String checkedUrl) {
            this.url = url;
            this.normalUrl = normalUrl;
            this.pressedUrl = pressedUrl;
            this.checkedUrl = checkedUrl;
        }

        public BackgroundSpec(String url) {
            this(url, null, null, null);
        }

        public BackgroundSpec(String normalUrl, String pressedUrl, String checkedUrl) {
            this(null, normalUrl, pressedUrl, checkedUrl);
        }
    }

}
