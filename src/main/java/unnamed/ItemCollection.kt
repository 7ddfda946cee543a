/*
 * A read-only Kotlin Collection of Item that adds no members.
 */
package unnamed

public interface ItemCollection : kotlin.collections.Collection<Item> {
}
