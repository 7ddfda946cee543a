package unnamed;

import com.braroto.network.RetrofitException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.HttpException;

/**
 * Wraps every adapter from errorHandler so that any error reaching subscribers is a
 * RetrofitException.
 */
public class RxErrorCallAdapterFactory extends qy.a {
    public final ErrorHandler errorHandler = ErrorHandler.getInstance();

    public static qy.a create() {
        return new RxErrorCallAdapterFactory();
    }

    @Override
    public qy<?, ?> a(Type returnType, Annotation[] annotations, b44 retrofit) {
        return new ErrorCallAdapter<>(retrofit, errorHandler.a(returnType, annotations, retrofit));
    }

    public static class ErrorCallAdapter<R> implements qy<R, Observable<R>> {
        public final b44 retrofit;
        public final qy<R, ?> delegate;

        public ErrorCallAdapter(b44 retrofit, qy<R, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Observable<R> a(py<R> call) {
            // The delegate must produce an Observable, or this cast fails when the call is
            // adapted.
            Observable result = (Observable) delegate.a(call);
            // Items pass through unchanged; only the terminal error is replaced.
            return result.onErrorResumeNext((Function<Throwable, ObservableSource>) this::mapError);

        }

        /**
         * HttpException is checked first so HTTP failures keep their response. Any other
         * IOException counts as a network error, and anything else as unexpected.
         */
        public final RetrofitException toRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                x24 response2 = ((HttpException) throwable).c();
                return RetrofitException.httpError(
                        response2.h().request().url().toString(),
                        response2,
                        retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }

            return RetrofitException.unexpectedError(throwable);
        }

        private ObservableSource mapError(Throwable throwable) throws Exception {
            return Observable.error(toRetrofitException(throwable));
        }
    }
}
