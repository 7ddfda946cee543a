package unnamed;

/** The list of ads of a DataSection. */
public class AdList extends AdItemList {
}
