package unnamed;

/**
 * Base of the formula tokens: a kind code (1 number, 2 operator, 4 open parenthesis, ...).
 */
public abstract class Token {
    public final int type;

    protected Token(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
