package unnamed;

/** The auth server AuthRepository uses (its host, or the one the setting server_base_url or the app config names). */
public final class ServerConfig {
    public static final ServerConfig instance = new ServerConfig();

    private ServerConfig() {}

    /** Without a trailing "/", e.g. https://signin.service.example, so callers append "/api/auth/...". */
    public String getAuthServerUrl() {
        String url = AuthRepository.INSTANCE.getAuthBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
