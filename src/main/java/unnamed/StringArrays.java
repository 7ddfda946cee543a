package unnamed;

/**
 * Holds one shared, zero-length String array in a public static field.
 */
public class StringArrays {

    public static String[] emptyStrings = new String[]{
    };

}
