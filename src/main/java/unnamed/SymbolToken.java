package unnamed;

/** Token without a value: kind 4 '(', 5 ')' or 7 the argument separator ','. */
public final class SymbolToken extends Token {
    public SymbolToken(int type) {
        super(type);
    }
}
