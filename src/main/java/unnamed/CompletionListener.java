/*
 * Single-method callback that is handed a Result2 carrying a value of type T.
 */
package unnamed;

public interface CompletionListener<T> {

    void onComplete(Result2<T> result);

}
