package unnamed;

/**
 * The app's servers that ApiEndpoint (Volley), NetworkApi and ApiRepository (Retrofit, through getServiceApi in
 * ApiServices.kt) talk to. Each one's host is the one named here unless the setting server_base_url
 * (ServerSettings) points them at one server; AccuWeather is a third party's and keeps its own.
 */
public enum ApiServer {
    DEFAULT("https://api.service.example"),
    MAIN_LOGIC("https://api.service.example"),
    APP_CONFIG("https://api.service.example"),
    CARD("https://card.app.example"),
    POPUP("https://popup.app.example"),
    WEB("https://api.service.example"),
    EVENT("https://api.service.example"),
    ACCU_WEATHER("https://dataservice.accuweather.com", false);

    private final String host;
    private final boolean followsSetting;

    ApiServer(String host) {
        this(host, true);
    }

    ApiServer(String host, boolean followsSetting) {
        this.host = host;
        this.followsSetting = followsSetting;
    }

    /** Scheme and host without a trailing "/", e.g. https://api.service.example. */
    public String getBaseUrl() {
        return followsSetting ? ServerSettings.orDefault(host) : host;
    }

    public String getUrl() {
        return getBaseUrl();
    }

    public String getValue() {
        return getBaseUrl();
    }
}
