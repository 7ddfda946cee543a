package unnamed;

/** Token of kind 6: a variable of the formula, by name. */
public final class VariableToken extends Token {
    private final String name;

    public VariableToken(String name) {
        super(6);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
