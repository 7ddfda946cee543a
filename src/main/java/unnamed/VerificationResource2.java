/*
 * Immutable value naming a resource URL, with an optional vendor key and verification parameters.
 * createWithVerification requires all three, with non-empty strings. createWithUrl requires only
 * the URL and leaves the other two null.
 */
package unnamed;

import java.net.URL;

public final class VerificationResource2 {

    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    public static VerificationResource2 createWithVerification(final String vendorKey,
                                                               final URL resourceUrl,
                                                               final String verificationParameters) {
        NullChecks.checkNotEmpty(vendorKey, "VendorKey is null or empty");
        NullChecks.checkNotNull(resourceUrl, "ResourceURL is null");
        NullChecks.checkNotEmpty(verificationParameters, "VerificationParameters is null or empty");

        return new VerificationResource2(vendorKey, resourceUrl, verificationParameters);
    }

    public static VerificationResource2 createWithUrl(final URL resourceUrl) {
        NullChecks.checkNotNull(resourceUrl, "ResourceURL is null");
        // Instances built here have a null vendor key and null parameters, which consumers must
        // handle.
        return new VerificationResource2(null, resourceUrl, null);
    }

    /**
     * Applies none of the factory checks, so any field may be null when this is called directly.
     */
    public VerificationResource2(final String vendorKey,
                                 final URL resourceUrl,
                                 final String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
