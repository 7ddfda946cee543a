/*
 * Resolves an enum constant by name from a wildcard enum class.
 */
package unnamed;

public class EnumUtils {
    public static <T extends Enum<T>> Object valueOf(Class<? extends Enum<?>> enumType, String name) {
        return Enum.valueOf((Class<T>) enumType, name);
    }

}
