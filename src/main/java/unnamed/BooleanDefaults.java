/*
 * Holds one shared boxed false constant for code that needs a Boolean object.
 */
package unnamed;

public final class BooleanDefaults {
    public static final Boolean falseValue = false;
}
