/*
 * Declares a cloneable, cancellable HTTP call that returns a Retrofit response, either
 * synchronously through execute or asynchronously through enqueue.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;

public interface ApiCall<T> extends Cloneable {
    void cancel();

    ApiCall<T> clone();

    void enqueue(final retrofit2.Callback<T> callback);

    retrofit2.Response<T> execute() throws IOException;

    boolean isCanceled();

    Request request();
}
