package unnamed;

/**
 * One of the generated Hilt injector interfaces that CompositeListener (the fragment component base) implements.
 */
public interface DialogInjector {
}
