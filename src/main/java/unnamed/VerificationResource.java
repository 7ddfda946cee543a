/*
 * Holds one verification entry: a vendor key, a resource URL and a parameter string, all final
 * once set. The create factory checks each value before building the object, while the public
 * constructor takes its arguments unchecked, so code that needs valid values should use create.
 */
package unnamed;

import java.net.URL;

public final class VerificationResource {

    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    public VerificationResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationResource create(String vendorKey, URL resourceUrl,
                                              String verificationParameters) {
        // The key, the URL and the parameters each get their own Preconditions2 check and message,
        // in that order, before construction.
        Preconditions2.checkNotNullOrEmpty(vendorKey, "VendorKey is null or empty");
        Preconditions2.checkNotNull(resourceUrl, "ResourceURL is null");
        Preconditions2.checkNotNullOrEmpty(verificationParameters, "VerificationParameters is null or empty");
        return new VerificationResource(vendorKey, resourceUrl, verificationParameters);
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
