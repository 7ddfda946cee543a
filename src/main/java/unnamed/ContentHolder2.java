package unnamed;

/** The value a WrappedValue carries. */
public class ContentHolder2 {
}
