/*
 * Abstract callback that reports either a result of type T or a LoadError.
 */
package unnamed;

public abstract class ResultCallback<T> {
	public abstract void onSuccess(T result);
	public abstract void onError(LoadError error);
}
