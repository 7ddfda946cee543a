package unnamed;

import java.util.Collections;
import java.util.Map;

/** Request headers the app's own web pages are loaded with: the app code the servers know it by. */
public final class WebHeaders {
    public static final Map<String, String> DEFAULT =
            Collections.singletonMap("nbt-app-code", AppCodeProvider.getAppCode());

    private WebHeaders() {
    }
}
