package unnamed;

import java.io.IOException;

import okhttp3.Request;

/**
 * One HTTP request, run with execute or enqueue and stopped with cancel.
 */
public interface ApiCall<T> extends Cloneable {
    void cancel();

    ApiCall<T> clone();

    void enqueue(final CallCallback<T> p0);

    HttpResponse2<T> execute() throws IOException;

    boolean isCanceled();

    Request request();
}
