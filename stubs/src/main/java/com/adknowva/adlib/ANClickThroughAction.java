// Stand-in for the adknowva ad SDK (com.adknowva.adlib; not served): where an ad click opens.
package com.adknowva.adlib;

public enum ANClickThroughAction {
    RETURN_URL,
    OPEN_SDK_BROWSER,
    OPEN_DEVICE_BROWSER
}
