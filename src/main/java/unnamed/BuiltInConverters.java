/*
 * Provides a Retrofit converter factory that lets a call declare Optional<T> as its response type.
 * For such a type, it wraps the converter Retrofit would use for T. For any other type it
 * declines, so Retrofit goes on to its other factories.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The converter Platform adds where Java 8 types are supported: an Optional<Foo> body is Foo's
 * converter's result, empty for a null one.
 */
@IgnoreJRERequirement
public final class BuiltInConverters extends Converter.Factory {
    public static final BuiltInConverters INSTANCE = new BuiltInConverters();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != Optional.class) {
            // Returning null is how a Converter.Factory declines a type, so Retrofit tries the
            // next factory.
            return null;
        }
        // Optional has one type argument; getParameterUpperBound resolves a wildcard such as
        // Optional<? extends Foo> to Foo.
        Type innerType = getParameterUpperBound(0, (ParameterizedType) type);
        // Asking Retrofit for the inner converter reuses whichever factory handles that type, with
        // the same annotations.
        final Converter<ResponseBody, Object> delegate =
                retrofit.responseBodyConverter(innerType, annotations);
        return new Converter<ResponseBody, Optional<Object>>() {
            @Override
            public Optional<Object> convert(ResponseBody value) throws IOException {
                return Optional.ofNullable(delegate.convert(value));
            }
        };
    }
}
