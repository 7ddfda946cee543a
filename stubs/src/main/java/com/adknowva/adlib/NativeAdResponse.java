// Stand-in for the adknowva ad SDK (com.adknowva.adlib; not served): a loaded native ad (never delivered here).
package com.adknowva.adlib;

public interface NativeAdResponse {
}
