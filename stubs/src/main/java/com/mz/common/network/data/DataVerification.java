// Stand-in for the mezzo ad SDK's (com.mz, not served) DataVerification: one ad-verification entry of an ad.
package com.mz.common.network.data;

public class DataVerification {
}
