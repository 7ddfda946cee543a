/*
 * Marker interface with no members, covariant in its type parameter R.
 */
package unnamed

interface TypedMarker<out R>
