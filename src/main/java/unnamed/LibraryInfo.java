package unnamed;

/** A library's name and version (the shape of Firebase's platform-info LibraryVersion). */
public abstract class LibraryInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
