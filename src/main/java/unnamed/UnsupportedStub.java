package unnamed;

/**
 * Always throws a {@link NullPointerException}.
 */
public class UnsupportedStub {

  public void throwNotImplemented() {
    // Throwing null raises a NullPointerException, by the language rule.
    throw null;
  }
}
