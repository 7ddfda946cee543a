package unnamed;

/** The OM SDK argument checks of {@link OmValidator}, under the name part of the copies call them by. */
public final class NullChecks extends OmValidator {
    private NullChecks() {
    }
}
