/*
 * Three impression owners whose toString gives a lowercase string, e.g. JAVASCRIPT prints
 * "javascript".
 */
package unnamed;

public enum  ImpressionOwner {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    private final String value;

    private ImpressionOwner(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
