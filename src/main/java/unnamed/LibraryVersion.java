/*
 * Immutable name-and-version pair for a library; the constructor rejects null for either field.
 */
package unnamed;

public final class LibraryVersion extends LibraryInfo {

  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  /** The name of the library. */
  @Override
  public String getLibraryName() {
    return libraryName;
  }

  /** The version of the library. */
  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{" + "libraryName=" + libraryName + ", version=" + version + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LibraryInfo and compares through its getters, so an instance can equal a
    // different LibraryInfo implementation with the same name and version.
    if (o instanceof LibraryInfo) {
      LibraryInfo that = (LibraryInfo) o;
      return (this.libraryName.equals(that.getLibraryName()))
          && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes with multiplier 1000003 and XOR, so equal name and version always
    // give the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

}
