/*
 * A Token subclass whose no-argument constructor passes the fixed value 4 to Token.
 */
package unnamed;

public class ViewHolderDefault extends Token {
    public ViewHolderDefault() {
        super(4);
    }
}
