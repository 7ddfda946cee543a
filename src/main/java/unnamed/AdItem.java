package unnamed;

/** An ad item of the mezzo ad SDK's parsed data; every AdItem is a DataItem. */
public interface AdItem extends DataItem {
}
