package unnamed;

/**
 * Base of the character tokens: keeps the position in the input where the token starts.
 */
public abstract class TokenBase {
    public final int position;

    protected TokenBase(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
