package unnamed;

import com.iab.omid.library.applovin.Omid;

/** The OM SDK's activation state (the served OM SDK's Omid.isActive). */
public final class OmSdkState {
    private OmSdkState() {
    }

    public static boolean isActivated() {
        return Omid.isActive();
    }
}
