/*
 * Wraps a descriptor and a class into a new DescriptorContext.
 */
package unnamed

import kotlin.reflect.KClass

fun Descriptor.withContext(context: KClass<*>): Descriptor = DescriptorContext(this, context)
