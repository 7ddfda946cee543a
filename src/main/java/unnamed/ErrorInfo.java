package unnamed;

/**
 * Base type of the errors an ErrorHandler receives.
 */
public interface ErrorInfo {
}
