package unnamed;

/** The same log helper as {@link Logger2}, under the name part of the code imports it by. */
public final class TagUtils extends Logger2 {
    private TagUtils() {
    }

    public static String fromClass(Class<?> cls) { return makeTag(cls); }
}
