/*
 * Abstract subclass of BaseItem that declares no members of its own.
 */
package unnamed

abstract class AbstractAdapter : BaseItem()
