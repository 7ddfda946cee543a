/*
 * Builds a Session from a single RankedItem.
 */
package unnamed;

public interface SessionFactory {
    Session createFrom(RankedItem task);
}
