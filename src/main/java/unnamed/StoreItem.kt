package unnamed

/** A store item as the item list and purchase screens name it: the ItemModel the store sends. */
typealias StoreItem = ItemModel
