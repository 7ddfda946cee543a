/*
 * Retrofit adapter factory that asks RxJava2CallAdapterFactory for an adapter and, only when the
 * declared return type is Observable, wraps it in ErrorCallAdapter. ErrorCallAdapter lets the
 * delegate build the Observable, then swaps any error for one classified by toRetrofitException.
 * HttpException keeps the request URL, the Response and the Retrofit instance, IOException becomes
 * a network error, and anything else an unexpected error.
 */
package unnamed;

import com.braroto.network.RetrofitException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps the Observable adapters from errorHandler so that any error reaching their subscribers is
 * a RetrofitException. Single, Maybe, Flowable and Completable keep errorHandler's adapter.
 */
public class RxErrorCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Underlying RxJava2 factory; its get returns null for return types that are not RxJava types,
     * which this factory passes straight back to Retrofit.
     */
    public final RxJava2CallAdapterFactory errorHandler = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Unchecked cast so the delegate can be handed to ErrorCallAdapter, which adapts Call<R>
        // with any R.
        CallAdapter<Object, ?> delegate = (CallAdapter<Object, ?>) errorHandler.get(returnType, annotations, retrofit);
        // Not an Rx type (e.g. a plain Call): leave it to Retrofit's own adapters. Other Rx types
        // than Observable are adapted by the delegate itself, as ErrorCallAdapter makes Observables.
        return delegate == null || getRawType(returnType) != Observable.class ? delegate : new ErrorCallAdapter<>(retrofit, delegate);
    }

    /**
     * Reports the delegate's responseType unchanged, so Retrofit converts the body exactly as it
     * would without the wrapper.
     */
    public static class ErrorCallAdapter<R> implements CallAdapter<R, Observable<R>> {
        public final Retrofit retrofit;
        public final CallAdapter<R, ?> delegate;

        public ErrorCallAdapter(Retrofit retrofit, CallAdapter<R, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Observable<R> adapt(Call<R> call) {
            // The delegate's output type is a wildcard, so it is taken as a raw Observable.
            // Because get only wraps Observable return types, the delegate always returns an
            // Observable here.
            Observable result = (Observable) delegate.adapt(call);
            // onErrorResumeNext replaces the failing stream with Observable.error of the mapped
            // exception, so subscribers receive the RetrofitException instead of the raw
            // throwable.
            return result.onErrorResumeNext((Function<Throwable, ObservableSource>) this::mapError);

        }

        public final RetrofitException toRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                // The URL comes from the raw OkHttp response's request, so it is the address
                // actually called.
                Response<?> response2 = ((HttpException) throwable).response();
                return RetrofitException.httpError(
                        response2.raw().request().url().toString(),
                        response2,
                        retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }

            // Every throwable that is neither an HttpException nor an IOException lands here, so
            // each error maps to exactly one of the three kinds.
            return RetrofitException.unexpectedError(throwable);
        }

        private ObservableSource mapError(Throwable throwable) throws Exception {
            return Observable.error(toRetrofitException(throwable));
        }
    }
}
