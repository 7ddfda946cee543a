/*
 * Holds a shared boxed false for callers that need a Boolean default.
 */
package unnamed;

public final class BooleanConstants {
	public static final Boolean DEFAULT_FALSE = false;


}
