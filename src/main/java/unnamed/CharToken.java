/*
 * Holds one character with its position as a token; isDollar tests for '$'.
 */
package unnamed;

public final class CharToken extends TokenBase {
    public final char value;
    public CharToken(int position, char value) {
        super(position);
        this.value = value;
    }

    public char getValue() {
        return value;
    }

    public boolean isDollar() {
        return value == '$';
    }
}
