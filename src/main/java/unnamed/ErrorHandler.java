/*
 * Callback contract for handling an error of some ErrorInfo subtype.
 */
package unnamed;

public interface ErrorHandler<T extends ErrorInfo> {
    void handleError(T error);
}
