package unnamed;

/** An ad entry of an AdItemList. */
public interface AdItem2 extends AdItem {
}
