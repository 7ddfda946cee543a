/*
 * Converts an infix expression into reverse Polish order with the shunting-yard method. The
 * Tokenizer yields tokens one at a time, and tokens of type 1 and 6 go straight to the output.
 * Operators, function names and opening parentheses wait on a stack until precedence, a separator
 * or a closing parenthesis releases them. Whatever remains is appended at the end, and an unclosed
 * parenthesis raises IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class ShuntingYard {


    public static Token[] toRpn(String input,
                                Map<String, FunctionDefinition> userFunctions,
                                Map<String, Operator> customOperators,
                                Set<String> variableNames,
                                boolean implicitMultiplication) {
        Stack<Token> stack = new Stack<>();
        List<Token> output = new ArrayList<>();
        Tokenizer tokenizer = new Tokenizer(input,
                userFunctions, customOperators, variableNames,
                implicitMultiplication
        );

        while (tokenizer.hasNext()) {
            Token token = tokenizer.nextToken();
            switch (token.getType() ){
                case 1:
                case 6:
                    output.add(token);
                    break;
                // operator
                case 2:
                    while (!stack.empty() && stack.peek()
                            .getType() == 2) {
                        OperatorToken o1 = (OperatorToken) token;
                        OperatorToken o2 = (OperatorToken) stack.peek();
                        // Pop the stacked operator unless the incoming one is unary over a binary
                        // one, outranks it, or is right-associative with equal precedence. For
                        // example, in a - b + c with equal left-associative precedence, - is
                        // popped when + arrives, giving a b - c +. An equal-precedence
                        // right-associative operator stays stacked instead, so x op y op z yields
                        // x y z op op.
                        boolean shouldPop = !(o1.getOperator().getNumOperands() == 1
                                && o2.getOperator().getNumOperands() == 2
                                || (!o1.getOperator().isLeftAssociative()
                                || o1.getOperator().getPrecedence() > o2.getOperator().getPrecedence())
                                && o1.getOperator().getPrecedence() >= o2.getOperator().getPrecedence());
                        if (shouldPop) {
                            output.add(stack.pop());
                        } else {
                            break;
                        }
                    }
                    stack.push(token);
                    break;
                // function name
                case 3:

                    // Function names wait below their '(' so the matching ')' can emit the
                    // function right after its arguments.
                    stack.add(token);
                    break;
                // opening parenthesis
                case 4:
                    stack.push(token);
                    break;
                // function argument separator
                case 7:

                    // A separator flushes the current argument's operators but leaves the '(' in
                    // place for the next argument.
                    while (!stack.empty() && stack.peek().getType() != 4) {
                        output.add(stack.pop());
                    }

                    if (stack.empty() || stack.peek().getType() != 4) {
                        throw new IllegalArgumentException(
                                "Misplaced function separator ',' or mismatched parentheses");
                    }
                    break;

                // closing parenthesis
                case 5:
                    // Without a matching '(' this loop empties the stack, and peek then throws
                    // EmptyStackException.
                    while (stack.peek().getType() != 4) {
                            output.add(stack.pop());
                    }

                    // Discard the '('; if a function name sits beneath it, the call is complete
                    // and goes to the output.
                    stack.pop();
                    if (!stack.isEmpty() && stack.peek().getType() == 3) {
                        output.add(stack.pop());
                    }
                    break;

                default:
                    throw new IllegalArgumentException(
                            "Unknown Token type encountered. This should not happen");
            }

        }
        while (!stack.empty()) {
            Token token = stack.pop();
            // Any '(' still stacked here was never closed.
            if (token.getType() == 5 || token.getType() == 4) {
                throw new IllegalArgumentException(
                        "Mismatched parentheses detected. Please check the " +
                                "expression");
            } else {
                output.add(token);
            }
        }
        return output.toArray(new Token[output.size()]);
    }

}
