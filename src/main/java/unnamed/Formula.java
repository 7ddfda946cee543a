package unnamed;

import java.util.ArrayDeque;

/** A formula in postfix order (ShuntingYard's output); evaluate computes its value. */
public class Formula {
    private final Token[] tokens;

    public Formula(Token[] tokens) {
        this.tokens = tokens;
    }

    public double evaluate() {
        ArrayDeque<Double> output = new ArrayDeque<>();
        for (Token token : tokens) {
            switch (token.getType()) {
                case 1:
                    output.push(((NumberValue) token).getValue());
                    break;
                case 2: {
                    Operator operator = ((OperatorToken) token).getOperator();
                    if (output.size() < operator.getNumOperands()) {
                        throw new IllegalArgumentException("Invalid number of operands available for '" + operator.getSymbol() + "' operator");
                    }
                    if (operator.getNumOperands() == 2) {
                        double right = output.pop();
                        double left = output.pop();
                        output.push(operator.apply(left, right));
                    } else {
                        output.push(operator.apply(output.pop()));
                    }
                    break;
                }
                case 3: {
                    FunctionDefinition function = ((FunctionToken) token).getFunction();
                    int count = function.getNumArguments();
                    if (output.size() < count) {
                        throw new IllegalArgumentException("Invalid number of arguments available for '" + function.getName() + "' function");
                    }
                    double[] args = new double[count];
                    for (int i = count - 1; i >= 0; i--) {
                        args[i] = output.pop();
                    }
                    output.push(function.apply(args));
                    break;
                }
                case 6:
                    throw new IllegalArgumentException("No value has been set for the variable '" + ((VariableToken) token).getName() + "'.");
                default:
                    throw new IllegalArgumentException("Unexpected token kind " + token.getType() + " in the formula");
            }
        }
        if (output.size() != 1) {
            throw new IllegalArgumentException("Invalid number of items on the output queue. Might be caused by an invalid number of arguments for a function.");
        }
        return output.pop();
    }
}
