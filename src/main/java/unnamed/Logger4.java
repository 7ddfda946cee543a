package unnamed;

/** The same log helper as {@link Logger2}, under the name the SDK copies call it by. */
public final class Logger4 extends Logger2 {
    private Logger4() {
    }
}
