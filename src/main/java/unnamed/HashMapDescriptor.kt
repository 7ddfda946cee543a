/*
 * Map type descriptor named kotlin.collections.HashMap, built from key and value descriptors.
 */
package unnamed

class HashMapDescriptor(
  keyDesc: Descriptor,
  valueDesc: Descriptor
): MapTypeDescriptor("kotlin.collections.HashMap", keyDesc, valueDesc)
