package unnamed;

/**
 * The web pages DeepLinkHandler opens (notice, FAQ, terms, privacy policy): the URLs ApiRepository builds from its
 * WebApiService on the WEB server (ApiServer, so the setting server_base_url applies).
 */
public final class UrlSettings {
    public static final UrlSettings instance = new UrlSettings();

    private UrlSettings() {}

    public String getNoticeUrl() {
        return ApiRepository.INSTANCE.getWebAppNoticeUrl();
    }

    public String getFaqUrl() {
        return ApiRepository.INSTANCE.getWebRenewalFaqUrl();
    }

    public String getTermsUrl() {
        return ApiRepository.INSTANCE.getWebTermsUrl();
    }

    public String getPrivacyPolicyUrl() {
        return ApiRepository.INSTANCE.getWebPrivacyUrl();
    }
}
