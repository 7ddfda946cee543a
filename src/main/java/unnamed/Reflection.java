package unnamed;

/**
 * toString of FunctionalReference when Kotlin reflection is not available.
 */
public final class Reflection {
    private Reflection() {
    }

    public static String referenceToString(FunctionalReference reference) {
        return "constructor".equals(reference.name)
                ? "constructor (Kotlin reflection is not available)"
                : "function " + reference.name + " (Kotlin reflection is not available)";
    }
}
