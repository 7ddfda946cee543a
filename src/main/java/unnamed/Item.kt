package unnamed

/**
 * The element type of [ItemCollection] (declared nowhere in the first commit as a top-level class; ItemCollection
 * calls none of its members).
 */
interface Item
