/*
 * Defines the conversion contract for HTTP request bodies, response bodies and strings, plus a
 * factory base class. All three lookup methods in the factory default to null, so a subclass
 * overrides only the conversions it supports and declines every other type. The static helpers
 * forward to TypeUtils to read generic type information when a factory decides whether it handles
 * a type.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Converts objects to and from their representation in HTTP. Instances are created by a
 * {@link Factory}.
 */
public interface Converter<F, T> {
    /**
     * Conversion failures are reported through the declared IOException.
     */
    T convert(F value) throws IOException;

    /**
     * Creates {@link Converter} instances for particular types. The default implementations
     * return null, meaning the type is not handled by this factory.
     */
    abstract class Factory {
        /**
         * Returns a {@link Converter} for converting an HTTP response body to {@code type}, or null
         * if {@code type} cannot be handled by this factory.
         */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                Annotation[] annotations, Retrofit retrofit) {
            // Null means this factory declines the type.
            return null;
        }

        /**
         * Returns a {@link Converter} for converting {@code type} to an HTTP request body, or null
         * if {@code type} cannot be handled by this factory.
         */
        public Converter<?, RequestBody> requestBodyConverter(Type type,
                Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                Retrofit retrofit) {
            return null;
        }

        /**
         * Returns a {@link Converter} for converting an object to a string, or null if {@code type}
         * cannot be handled by this factory.
         */
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                Retrofit retrofit) {
            return null;
        }

        /**
         * Returns the upper bound of the generic parameter at {@code index} of {@code type}.
         */
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            // Example: for Map<String, ? extends Number>, index 1 yields Number.
            return TypeUtils.getParameterUpperBound(index, type);
        }

        /**
         * Returns the raw class type of {@code type}.
         */
        public static Class<?> getRawType(Type type) {
            // Example: for List<String>, this yields List.class.
            return TypeUtils.getRawType(type);
        }
    }
}
