package unnamed;

/** An item ordered by its rank (ValueComparator sorts by it). */
public interface RankedItem {
    int getRank();
}
