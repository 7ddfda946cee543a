/*
 * Maps each FeatureProperty constant to the string key stored for it, logging and returning an
 * empty string for a constant with no case.
 */
package unnamed;

public final class FeatureKeys {
    public static final String TAG = "i25";

    public static String getPropertyName(FeatureProperty el) {
        // Keys need not match the constant names, e.g. HOST_NAME gives "TBBaseHostOverride", so
        // callers must use this method rather than name(). A null el throws NullPointerException
        // at the switch.
        switch (el) {
            case DISABLE_ANR_HANDLER:
                return "disableAnrHandler";
            case DISABLE_LOCATION_COLLECTION:
                return "stopFunctionalityCL";
            case AUTO_COLLAPSE_ON_ERROR:
                return "autoCollapseOnError";
            case DETAILED_ERROR_CODES:
                return "detailedErrorCodes";
            case HOST_NAME:
                return "TBBaseHostOverride";
            case KEEP_VIEW_ID:
                return "keepViewId";
            case FEATURE_FORCE_CLICK_ON_APP:
                return "shouldOpenClickOnPackage";
            case OVERRIDE_IMAGE_LOAD:
                return "overrideImageLoad";
            case ALLOW_FILE_ACCESS:
                return "allowFileAccess";
            case ENABLE_OMSDK:
                return "omsdk";
            case VISIBLE_CHECK_HIDDEN_WIDGET:
                return "visibleCheckHiddenWidget";
            case ENABLE_STORIES:
                return "enableStories";
            case ALLOW_AUDIENCE_EXCHANGE_CLICK_OVERRIDE:
                return "allowAudienceExchangeClickOverride";
        }
        // Reached only for constants without a case; callers get an empty key instead of an
        // exception.
        Logger4.log(TAG, String.format("Property %s not recognized.", el.name()));
        return "";
    }
}
