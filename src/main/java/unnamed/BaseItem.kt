/*
 * Abstract base that joins ThrowableConsumer's behaviour with the ItemContract interface.
 */
package unnamed

abstract class BaseItem : ThrowableConsumer(), ItemContract
