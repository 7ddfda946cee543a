package unnamed;

/** Token of kind 3: a call of a formula function. */
public final class FunctionToken extends Token {
    private final FunctionDefinition function;

    public FunctionToken(FunctionDefinition function) {
        super(3);
        this.function = function;
    }

    public FunctionDefinition getFunction() {
        return function;
    }
}
