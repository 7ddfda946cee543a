package unnamed;

/**
 * A formula operator: its symbol, how many operands it takes, its associativity and precedence;
 * apply computes the result from the evaluated operands.
 */
public abstract class Operator {
    protected final String symbol;
    protected final int numOperands;
    protected final boolean leftAssociative;
    protected final int precedence;

    public Operator(String symbol, int numOperands, boolean leftAssociative, int precedence) {
        this.symbol = symbol;
        this.numOperands = numOperands;
        this.leftAssociative = leftAssociative;
        this.precedence = precedence;
    }

    public abstract double apply(double... args);

    public String getSymbol() {
        return symbol;
    }

    public int getNumOperands() {
        return numOperands;
    }

    public boolean isLeftAssociative() {
        return leftAssociative;
    }

    public int getPrecedence() {
        return precedence;
    }
}
