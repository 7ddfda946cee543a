/*
 * Holds a fixed table of comparison and logical operators, each an anonymous Operator whose apply
 * takes doubles and returns 1 for true and 0 for false. Each is built with its symbol, its operand
 * count (1 for "!", 2 for the rest), a boolean, and an int of 1000, 500, 200 or 100.
 */
package unnamed;

public class OperatorTable {

    /**
     * getOperators returns this same array, so a write to any element is seen by every caller.
     */
    public static final Operator[] operators = new Operator[]{
            new Operator("<", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    // Reads exactly args[0] and args[1]; fewer than two arguments throw
                    // ArrayIndexOutOfBoundsException, and extra ones are ignored.
                    double v1 = args[0];
                    double v2 = args[1];

                    // Any comparison with NaN is false, so apply(NaN, 1) returns 0; apply(2, 3)
                    // returns 1.
                    if (v1 < v2) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator("<=", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    double v1 = args[0];
                    double v2 = args[1];

                    if (v1 <= v2) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator(">", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    double v1 = args[0];
                    double v2 = args[1];

                    if (v1 > v2) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator(">=", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    double v1 = args[0];
                    double v2 = args[1];

                    if (v1 >= v2) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator("==", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    double v1 = args[0];
                    double v2 = args[1];

                    // Exact double equality: 0.1 + 0.2 and 0.3 differ in the last bit, so apply
                    // gives 0 for them.
                    if (v1 == v2) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator("!=", 2, true, 500) {
                @Override
                public double apply(double... args) {
                    double v1 = args[0];
                    double v2 = args[1];

                    // This is true when either side is NaN, so apply(NaN, NaN) returns 1.
                    if (v1 != v2) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator("!", 1, true, 1000) {
                @Override
                public double apply(double... args) {
                    double v = args[0];

                    // Only 0 and -0 count as false; apply(0.5) and apply(NaN) both return 0.
                    if (v == 0d) {
                        return 1d;
                    } else {
                        return 0d;
                    }
                }
            },
            new Operator("||", 2, true, 100) {
                @Override
                public double apply(double... args) {
                    // Both operands arrive already evaluated, so nothing short-circuits. Any
                    // nonzero value, including NaN or -1, counts as true, so apply(0, -1) returns
                    // 1.
                    if (args[0] == 0d && args[1] == 0d) {
                        return 0d;
                    } else {
                        return 1d;
                    }
                }
            },
            new Operator("&&", 2, true, 200) {
                @Override
                public double apply(double... args) {
                    // Returns 0 if either side is exactly 0, otherwise 1; apply(2, NaN) returns 1.
                    if (args[0] == 0d || args[1] == 0d) {
                        return 0d;
                    } else {
                        return 1d;
                    }
                }
            }
    };

    public static Operator[] getOperators() {
        return operators;
    }
}
