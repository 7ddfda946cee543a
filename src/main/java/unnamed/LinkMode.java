package unnamed;

/** The kinds of text an auto-link text view turns into links. */
public enum LinkMode {
    MODE_URL,
    MODE_CUSTOM
}
