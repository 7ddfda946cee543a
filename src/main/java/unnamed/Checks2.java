/*
 * Static precondition helpers that throw IllegalStateException or NullPointerException. checkState
 * formats its message only when the condition fails. requireInstance returns its argument
 * unchanged, or throws through Objects.requireNonNull when it is null.
 */
package unnamed;

import java.util.Objects;

public final class Checks2 {

    public static void checkState(boolean condition, String errorMessageFormat, Object... errorMessageArgs) {
        if (!condition) {
            throw new IllegalStateException(String.format(errorMessageFormat, errorMessageArgs));
        }
    }

    public static <T> T checkNotNull(final T object, final String errorMessage) {
        if (object == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return object;
        }
    }

    public static <T> T requireInstance(final T object) {
        if (object == null) {
            Objects.requireNonNull(object);
            return object;
        } else {
            return object;
        }
    }
}
