/*
 * A recursive-descent parser. evaluate strips spaces and starts at or. Each level calls the next
 * tighter one: or, and, comparison, sum, product, unary, then primary, whose parentheses lead back
 * to or. Every level shares one Parser cursor, pos, which only moves forward. A level stops at the
 * first token it doesn't recognize and leaves it for the level above.
 */
package unnamed

/**
 * Evaluates the numeric condition expressions of ads ("1.0&&!0.0", "5>=3", "(1.0+0.0)>0").
 * Numbers, parentheses, + - * /, comparisons (< <= > >= == !=) and logic (! && || & |).
 * A comparison or logical operation gives 1.0 for true and 0.0 for false; any non-zero operand
 * is true. A malformed expression throws IllegalArgumentException.
 */
object ExpressionEvaluator {

    @JvmStatic
    fun evaluate(expression: String): Double {
        // Only the space character is removed, so "1 + 2" reads as "1+2", but a tab stays and
        // later fails as an unexpected character.
        val parser = Parser(expression.replace(" ", ""))
        val value = parser.or()
        // Leftover input means parsing stopped early. For "1)" it reads 1, stops at ')' at
        // position 1 and throws here. An empty string has already failed in primary with "Number
        // expected at 0".
        if (parser.pos != parser.text.length) {
            throw IllegalArgumentException("Unexpected '${parser.text[parser.pos]}' at ${parser.pos}")
        }
        return value
    }

    private class Parser(val text: String) {
        var pos = 0

        /**
         * Consumes the token only when it appears at pos. Callers try the longer tokens first
         * because "<" would also match the start of "<=".
         */
        private fun eat(token: String): Boolean {
            if (text.startsWith(token, pos)) {
                pos += token.length
                return true
            }
            return false
        }

        private fun bool(value: Boolean) = if (value) 1.0 else 0.0

        /**
         * Both sides are always evaluated, so "1|(2" still throws. "|" and "||" mean the same.
         */
        fun or(): Double {
            var left = and()
            while (true) {
                left = if (eat("||") || eat("|")) {
                    val right = and()
                    bool(left != 0.0 || right != 0.0)
                } else return left
            }
        }

        private fun and(): Double {
            var left = comparison()
            while (true) {
                left = if (eat("&&") || eat("&")) {
                    val right = comparison()
                    bool(left != 0.0 && right != 0.0)
                } else return left
            }
        }

        /**
         * Comparisons chain left to right. "3>2>1" is (3>2)>1, that is 1.0>1, which gives 0.0.
         */
        private fun comparison(): Double {
            var left = sum()
            while (true) {
                left = when {
                    // If "<" were tried before "<=", then "1<=2" would eat "<" and fail on "="
                    // with "Number expected".
                    eat("<=") -> bool(left <= sum())
                    eat(">=") -> bool(left >= sum())
                    eat("==") -> bool(left == sum())
                    eat("!=") -> bool(left != sum())
                    eat("<") -> bool(left < sum())
                    eat(">") -> bool(left > sum())
                    else -> return left
                }
            }
        }

        /**
         * Left-associative: "5-2-1" is (5-2)-1, giving 2.
         */
        private fun sum(): Double {
            var left = product()
            while (true) {
                left = when {
                    eat("+") -> left + product()
                    eat("-") -> left - product()
                    else -> return left
                }
            }
        }

        private fun product(): Double {
            var left = unary()
            while (true) {
                left = when {
                    eat("*") -> left * unary()
                    // Double division doesn't throw. "1/0" gives Infinity and "0/0" gives NaN;
                    // both are non-zero, so !, && and || treat them as true.
                    eat("/") -> left / unary()
                    else -> return left
                }
            }
        }

        private fun unary(): Double = when {
            // Without this check, "!=1" would read "!" and then fail on "=" with "Number
            // expected". This check reports "!=" instead.
            text.startsWith("!=", pos) -> throw IllegalArgumentException("Unexpected '!=' at $pos")
            // Binds tighter than comparison: "!0==1" is (!0)==1, that is 1.0==1, giving 1.0. In
            // "2--3", sum eats the first "-" and this level negates 3, giving 5.
            eat("!") -> bool(unary() == 0.0)
            eat("-") -> -unary()
            eat("+") -> unary()
            else -> primary()
        }

        private fun primary(): Double {
            if (eat("(")) {
                val value = or()
                // For "(1+2", pos is 4 at the end with no ')', which gives "Missing ')' at 4".
                if (!eat(")")) throw IllegalArgumentException("Missing ')' at $pos")
                return value
            }
            val start = pos
            while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
            if (start == pos) throw IllegalArgumentException("Number expected at $pos")
            return text.substring(start, pos).toDouble()
        }
    }
}
