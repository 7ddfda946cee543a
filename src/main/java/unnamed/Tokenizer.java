package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Splits a formula into tokens: numbers, operators (the given ones first, then + - * / % ^ and
 * the unary - +), functions and variables by name, parentheses and ','. The longest operator
 * symbol wins ("<=" before "<"). With implicit multiplication a '*' goes between a number,
 * variable or ')' and a following name or '(', and between a variable or ')' and a number.
 */
public class Tokenizer {
    private static final Operator[] BUILTIN_OPERATORS = new Operator[]{
            new Operator("+", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    return args[0] + args[1];
                }
            },
            new Operator("-", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    return args[0] - args[1];
                }
            },
            new Operator("*", 2, true, 1000) {
                @Override
                public double apply(double... args) {
                    return args[0] * args[1];
                }
            },
            new Operator("/", 2, true, 1000) {
                @Override
                public double apply(double... args) {
                    if (args[1] == 0d) {
                        throw new ArithmeticException("Division by zero!");
                    }
                    return args[0] / args[1];
                }
            },
            new Operator("%", 2, true, 1000) {
                @Override
                public double apply(double... args) {
                    if (args[1] == 0d) {
                        throw new ArithmeticException("Division by zero!");
                    }
                    return args[0] % args[1];
                }
            },
            new Operator("^", 2, false, 10000) {
                @Override
                public double apply(double... args) {
                    return Math.pow(args[0], args[1]);
                }
            },
            new Operator("-", 1, false, 5000) {
                @Override
                public double apply(double... args) {
                    return -args[0];
                }
            },
            new Operator("+", 1, false, 5000) {
                @Override
                public double apply(double... args) {
                    return args[0];
                }
            }
    };

    private final char[] expression;
    private final Map<String, FunctionDefinition> userFunctions;
    private final Map<String, Operator> userOperators;
    private final Set<String> variableNames;
    private final boolean implicitMultiplication;
    private int pos = 0;
    private Token lastToken;

    public Tokenizer(String expression, Map<String, FunctionDefinition> userFunctions,
                     Map<String, Operator> userOperators, Set<String> variableNames,
                     boolean implicitMultiplication) {
        this.expression = expression.trim().toCharArray();
        this.userFunctions = userFunctions;
        this.userOperators = userOperators;
        this.variableNames = variableNames;
        this.implicitMultiplication = implicitMultiplication;
    }

    public boolean hasNext() {
        return pos < expression.length;
    }

    public Token nextToken() {
        char ch = expression[pos];
        // The text is trimmed, so whitespace is always followed by another character.
        while (Character.isWhitespace(ch)) {
            ch = expression[++pos];
        }
        Token token;
        if (Character.isDigit(ch) || ch == '.') {
            if (lastToken != null && lastToken.getType() == 1) {
                throw unexpected(ch);
            }
            if (implicitMultiplication && lastToken != null && (lastToken.getType() == 5 || lastToken.getType() == 6)) {
                return multiplication();
            }
            token = parseNumber();
        } else if (ch == ',') {
            pos++;
            token = new SymbolToken(7);
        } else if (Character.isLetter(ch) || ch == '_' || ch == '(') {
            if (implicitMultiplication && lastToken != null
                    && (lastToken.getType() == 1 || lastToken.getType() == 5 || lastToken.getType() == 6)) {
                return multiplication();
            }
            if (ch == '(') {
                pos++;
                token = new SymbolToken(4);
            } else {
                token = parseName();
            }
        } else if (ch == ')') {
            pos++;
            token = new SymbolToken(5);
        } else {
            token = parseOperator(ch);
        }
        lastToken = token;
        return token;
    }

    private Token multiplication() {
        lastToken = new OperatorToken(BUILTIN_OPERATORS[2]);
        return lastToken;
    }

    private Token parseNumber() {
        int start = pos;
        while (pos < expression.length && (Character.isDigit(expression[pos]) || expression[pos] == '.')) {
            pos++;
        }
        // An exponent: e or E, an optional sign, then digits ("1.5e-3").
        if (pos < expression.length && (expression[pos] == 'e' || expression[pos] == 'E')) {
            int digits = pos + 1;
            if (digits < expression.length && (expression[digits] == '+' || expression[digits] == '-')) {
                digits++;
            }
            if (digits < expression.length && Character.isDigit(expression[digits])) {
                pos = digits;
                while (pos < expression.length && Character.isDigit(expression[pos])) {
                    pos++;
                }
            }
        }
        return new NumberValue(expression, start, pos - start);
    }

    private Token parseName() {
        int end = pos;
        while (end < expression.length && (Character.isLetterOrDigit(expression[end]) || expression[end] == '_')) {
            end++;
        }
        // The longest name that is a variable or a function wins.
        for (int length = end - pos; length > 0; length--) {
            String name = new String(expression, pos, length);
            if (variableNames != null && variableNames.contains(name)) {
                pos += length;
                return new VariableToken(name);
            }
            if (userFunctions != null && userFunctions.containsKey(name)) {
                pos += length;
                return new FunctionToken(userFunctions.get(name));
            }
        }
        throw new IllegalArgumentException("Unknown function or variable '" + new String(expression, pos, end - pos)
                + "' at pos " + pos + " in expression '" + new String(expression) + "'");
    }

    private Token parseOperator(char ch) {
        int longest = 1;
        if (userOperators != null) {
            for (String symbol : userOperators.keySet()) {
                longest = Math.max(longest, symbol.length());
            }
        }
        for (int length = Math.min(longest, expression.length - pos); length > 0; length--) {
            Operator operator = findOperator(new String(expression, pos, length));
            if (operator != null) {
                pos += length;
                return new OperatorToken(operator);
            }
        }
        throw unexpected(ch);
    }

    private Operator findOperator(String symbol) {
        Operator operator = userOperators == null ? null : userOperators.get(symbol);
        if (operator != null) {
            return operator;
        }
        // A built-in + or - is unary at the start, after '(' or ',', and after a binary or a
        // prefix operator.
        int operands = 2;
        if (lastToken == null || lastToken.getType() == 4 || lastToken.getType() == 7) {
            operands = 1;
        } else if (lastToken.getType() == 2) {
            Operator last = ((OperatorToken) lastToken).getOperator();
            if (last.getNumOperands() == 2 || !last.isLeftAssociative()) {
                operands = 1;
            }
        }
        for (Operator builtin : BUILTIN_OPERATORS) {
            if (builtin.getSymbol().equals(symbol) && builtin.getNumOperands() == operands) {
                return builtin;
            }
        }
        return null;
    }

    private IllegalArgumentException unexpected(char ch) {
        return new IllegalArgumentException("Unable to parse char '" + ch + "' (Code:" + (int) ch + ") at [" + pos + "]");
    }
}
