package com.braroto.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type the app's Retrofit calls end with (see RxErrorCallAdapterFactory): an HTTP
 * error with its response, a network error, or an unexpected one. The error body of an HTTP
 * error is read once and can then be converted to a body class any number of times.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /** An IOException while talking to the server. */
        NETWORK,
        /** A non-2xx HTTP status. */
        HTTP,
        /** Anything else. */
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;
    private final Retrofit retrofit;
    private byte[] errorBytes;
    private MediaType errorType;
    private boolean errorRead;

    public RetrofitException(String message, String url, Response<?> response, Kind kind,
                             Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP response of an HTTP error, else null. */
    public okhttp3.Response getResponse() {
        return response == null ? null : response.raw();
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The HTTP error body converted to {@code type} by the Retrofit instance's converter, or null
     * when there is no error body. Throws when the body cannot be read or converted.
     */
    public <T> T getErrorBodyAs(Class<T> type) {
        if (response == null || retrofit == null) {
            return null;
        }
        try {
            synchronized (this) {
                if (!errorRead) {
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        errorType = body.contentType();
                        errorBytes = body.bytes();
                    }
                    errorRead = true;
                }
            }
            if (errorBytes == null) {
                return null;
            }
            Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
            return converter.convert(ResponseBody.create(errorType, errorBytes));
        } catch (IOException e) {
            throw new IllegalStateException("error body not readable", e);
        }
    }

    public <T> T getErrorResponse(Class<T> type) {
        return getErrorBodyAs(type);
    }

    public <T> T getErrorBody(Class<T> type) {
        return getErrorBodyAs(type);
    }

    public <T> T getBodyAs(Class<T> type) {
        return getErrorBodyAs(type);
    }

    public <T> T parse(Class<T> type) {
        return getErrorBodyAs(type);
    }

    public <T> T parseBody(Class<T> type) {
        return getErrorBodyAs(type);
    }
}
