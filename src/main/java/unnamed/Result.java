/*
 * Holds the outcome of a Retrofit call as either a Response or a Throwable. Both factories reject
 * null and fill exactly one field, while the public constructor accepts any pair.
 */
package unnamed;

import retrofit2.Response;

public final class Result<T> {
    public static <T> Result<T> error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error == null");
        }
        return new Result<>(null, error);
    }

    public static <T> Result<T> response(Response<T> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return new Result<>(response, null);
    }

    public final Response<T> response;
    public final Throwable error;

    public Result(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }
}
