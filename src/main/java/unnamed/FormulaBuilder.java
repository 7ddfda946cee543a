package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Builds a Formula from its text; the operators given to withOperators are known besides + - * / % ^. */
public class FormulaBuilder {
    private final String text;
    private final Map<String, Operator> operators = new HashMap<>();

    public FormulaBuilder(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("Expression can not be empty");
        }
        this.text = text;
    }

    public FormulaBuilder withOperators(Operator... operators) {
        for (Operator operator : operators) {
            this.operators.put(operator.getSymbol(), operator);
        }
        return this;
    }

    public Formula build() {
        return new Formula(ShuntingYard.toRpn(text, Collections.<String, FunctionDefinition>emptyMap(), operators,
                Collections.<String>emptySet(), true));
    }
}
