package unnamed;

/** A named formula function taking a fixed number of arguments; apply computes its value. */
public abstract class FunctionDefinition {
    private final String name;
    private final int numArguments;

    public FunctionDefinition(String name, int numArguments) {
        this.name = name;
        this.numArguments = numArguments;
    }

    public abstract double apply(double... args);

    public String getName() {
        return name;
    }

    public int getNumArguments() {
        return numArguments;
    }
}
