package unnamed;

import com.google.gson.annotations.SerializedName;

/** One entry of a check_package push: a key to report under and the package to look for. */
public class PackageCheck {
    @SerializedName("key")
    private String key;

    @SerializedName("package_name")
    private String packageName;

    public String getKey() {
        return key;
    }

    public String getPackageName() {
        return packageName;
    }
}
