/*
 * DescribedSerializer for ItemTypeV2 that declares no members of its own.
 */
package unnamed

class ItemTypeAdapterV2 : DescribedSerializer<ItemTypeV2>
