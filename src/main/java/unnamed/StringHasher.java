package unnamed;

/** A stable, non-negative hash of a text (the same text always gives the same value). */
public final class StringHasher {
    private StringHasher() {
    }

    public static long hash(String text) {
        if (text == null) return 0L;
        long hash = 0L;
        for (int i = 0; i < text.length(); i++) {
            hash = (hash * 31 + text.charAt(i)) & 0x7fffffffL;
        }
        return hash;
    }
}
