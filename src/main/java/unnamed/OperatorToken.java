package unnamed;

/** Token of kind 2: an operator of the formula. */
public final class OperatorToken extends Token {
    private final Operator operator;

    public OperatorToken(Operator operator) {
        super(2);
        this.operator = operator;
    }

    public Operator getOperator() {
        return operator;
    }
}
