/*
 * Wraps one ActivatableSource in a read-only property so it travels as one object.
 */
package unnamed

class ScreenStateHolder(val state: ActivatableSource)
