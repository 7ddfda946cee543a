package unnamed

/**
 * The contract [BaseItem] joins to ThrowableConsumer (declared nowhere in the first commit; BaseItem calls none
 * of its members).
 */
interface ItemContract
