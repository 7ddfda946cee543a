package unnamed;

import android.net.Uri;

/**
 * A "csld://perform?action_type=..&uri=.." link: what to open (an app route, a page in the app's
 * web view or in the browser) and how to show it.
 */
public class PerformRequest {

    /** The action_type values of a perform link. */
    public enum PerformType {
        InternalWeb(0),
        ExternalWeb(1),
        CustomURI(2),
        InternalWebWithExt(3);

        public final int value;

        PerformType(int value) {
            this.value = value;
        }

        /** The type with the given action_type, or null. */
        public static PerformType valueOf(int value) {
            for (PerformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private final PerformType type;
    private final String url;
    private Uri sourceUri;
    private String postBackUrl;
    private String title;
    private String theme;
    private boolean enableNativeAd;

    public PerformRequest(int actionType, String url) {
        this.type = PerformType.valueOf(actionType);
        this.url = url;
    }

    public PerformType getType() {
        return type;
    }

    /** The target: an app route (e.g. "coupon", "store/cvs") or a web url. */
    public String getUrl() {
        return url;
    }

    /** The perform link itself. */
    public Uri getUri() {
        return sourceUri;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public String getPostBackUrl() {
        return postBackUrl;
    }

    public void setPostBackUrl(String postBackUrl) {
        this.postBackUrl = postBackUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public boolean isEnableNativeAd() {
        return enableNativeAd;
    }

    public void setEnableNativeAd(boolean enableNativeAd) {
        this.enableNativeAd = enableNativeAd;
    }
}
