/*
 * Holds an immutable name-and-version pair; Lombok adds getters and a constructor taking both
 * fields.
 */
package unnamed;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PackageVersion {

    public final String name;
    public final String version;

    /**
     * Runs Preconditions2.checkNotEmpty on name first, then on version, and only then constructs
     * the pair.
     */
    public static PackageVersion create(String name, String version) {
        Preconditions2.checkNotEmpty(name, "Name is null or empty");
        Preconditions2.checkNotEmpty(version, "Version is null or empty");
        return new PackageVersion(name, version);
    }

}
