package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * An ApiResult whose "options" object also carries call-specific header values (banners, OTP
 * settings, timestamps...), read with {@link #getHeader}.
 */
public class ApiResponse<T> extends ApiResult<T> {
    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        super(code, message);
    }

    /** The Gson type of ApiResponse&lt;itemType&gt;. */
    public static Type typeOf(Type itemType) {
        return TypeToken.getParameterized(ApiResponse.class, itemType).getType();
    }

    /** The options object read as the given type; null when the answer has none. */
    public <H> H getHeader(Class<H> type) {
        return getOptionsJson() == null ? null : new Gson().fromJson(getOptionsJson(), type);
    }
}
