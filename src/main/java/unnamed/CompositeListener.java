/*
 * Abstract type that joins nine injector and handler interfaces into one supertype.
 */
package unnamed;

public abstract class CompositeListener implements DialogInjector, PageInjector, StoreFragmentHandler, ListInjector, DetailInjector, WidgetInjector, FeedInjector, ComponentEntryPoints.FragmentEntry, ServiceInjector {
}
