// Stand-in for the Taboola SDK, which no registry serves: a native unit that never brings recommendations.
package com.taboola.android.tblnative;

public class TBLNativeUnit {
}
