package unnamed;

/**
 * The code by which the company's servers know this app (sent as the "nbt-app-code" header and
 * given to the sign-in module at start, which then sends it as AuthSdk.appCode).
 */
public final class AppCodeProvider {
    public static final String NBT_APP_CODE = "moves";

    private AppCodeProvider() {
    }

    public static String getNbtAppCode() {
        return NBT_APP_CODE;
    }

    public static String getAppCode() {
        return NBT_APP_CODE;
    }
}
