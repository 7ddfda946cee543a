package unnamed;

/** An item of the mezzo ad SDK's parsed ad data (sections, lists, ads). */
public interface DataItem {
}
