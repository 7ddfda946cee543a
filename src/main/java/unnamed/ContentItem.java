package unnamed;

/** A piece of content that a ContentHolder holds. */
public interface ContentItem {
}
