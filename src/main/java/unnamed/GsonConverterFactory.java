/*
 * Plugs Gson into Retrofit as a converter factory for both request and response bodies. For each
 * Java type, Retrofit asks it for a converter. It looks up a Gson TypeAdapter for that type and
 * wraps it, together with the shared Gson instance, in a request-body or response-body converter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} that uses Gson for its serialization
 * and deserialization.
 */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // Fails fast on null here, so the error does not surface later on the first conversion.
        // The public constructor does not check.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored. The adapter depends only on the type, so a List<User> parameter
        // gets Gson's adapter for exactly List<User>.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Used by Retrofit to turn each HTTP ResponseBody into the declared return type.
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
