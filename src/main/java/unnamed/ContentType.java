/*
 * Three content kinds; toString gives each one's lowercase tag, such as "html", instead of its
 * constant name.
 */
package unnamed;

public enum ContentType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String typeString;

    private ContentType(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public String toString() {
        return this.typeString;
    }
}
