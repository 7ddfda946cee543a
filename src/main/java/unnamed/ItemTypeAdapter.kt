/*
 * DescribedSerializer for ItemType that declares no members of its own.
 */
package unnamed

class ItemTypeAdapter : DescribedSerializer<ItemType>
