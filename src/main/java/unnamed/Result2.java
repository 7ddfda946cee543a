package unnamed;

/** The outcome of an operation, handed to a CompletionListener. */
public final class Result2<T> {
}
