/*
 * Evaluates a formula string with the shared operator table, returning its numeric result.
 */
package unnamed;

public class ScoreParser {

    public static double parseScore(String text) {
        return new FormulaBuilder(text).withOperators(OperatorTable.getOperators()).build().evaluate();
    }

}
