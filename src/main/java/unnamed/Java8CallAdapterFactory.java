/*
 * Retrofit call adapter factory for service methods that return CompletableFuture. get inspects
 * the declared return type, unwraps an optional Response layer, and returns a FutureCallAdapter
 * that knows the body type and whether to hand back the whole response. adapt then enqueues the
 * call and completes the returned future from the callback, so the future is returned before the
 * network work finishes.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts CompletableFuture return types: CompletableFuture<Foo> completes with the body (an
 * HttpException for an unsuccessful answer), CompletableFuture<Response<Foo>> with the response.
 */
@IgnoreJRERequirement
public final class Java8CallAdapterFactory extends CallAdapter.Factory {
    /**
     * The factory keeps no state, so one shared instance serves every Retrofit builder.
     */
    public static final Java8CallAdapterFactory INSTANCE = new Java8CallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for other return types.
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized"
                    + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // The upper bound turns CompletableFuture<? extends Foo> into Foo.
        Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(innerType) != Response.class) {
            // Example: CompletableFuture<User> gives responseType User and wholeResponse false, so
            // the future holds the body.
            return new FutureCallAdapter<>(innerType, false);
        }
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        // Example: CompletableFuture<Response<User>> gives responseType User with wholeResponse
        // true, so error responses also complete normally.
        return new FutureCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) innerType), true);
    }

    @IgnoreJRERequirement
    public static final class FutureCallAdapter<R> implements CallAdapter<R, CompletableFuture<Object>> {
        public final Type responseType;
        /**
         * When true, the future completes with the Response for every answer, successful or not;
         * when false, only a successful answer completes it normally.
         */
        public final boolean wholeResponse;

        public FutureCallAdapter(Type responseType, boolean wholeResponse) {
            this.responseType = responseType;
            this.wholeResponse = wholeResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<Object> adapt(final Call<R> call) {
            // Canceling the future cancels the call.
            final CompletableFuture<Object> future = new CompletableFuture<Object>() {
                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    // Only cancel(true) stops the HTTP call; cancel(false) cancels the future and
                    // leaves the call running. If the cancelled call then reports a failure,
                    // completeExceptionally has no effect, because a completed future ignores
                    // later completions.
                    if (mayInterruptIfRunning) {
                        call.cancel();
                    }
                    return super.cancel(mayInterruptIfRunning);
                }
            };
            call.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> call, Response<R> response) {
                    if (wholeResponse) {
                        future.complete(response);
                    } else if (response.isSuccessful()) {
                        future.complete(response.body());
                    } else {
                        // The HttpException carries the response, so callers can read its code and
                        // error body.
                        future.completeExceptionally(new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<R> call, Throwable t) {
                    // Network and conversion failures arrive here and fail the future with the
                    // original throwable.
                    future.completeExceptionally(t);
                }
            });
            return future;
        }
    }
}
