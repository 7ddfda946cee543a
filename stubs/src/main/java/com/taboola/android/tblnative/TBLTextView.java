// Stand-in for Taboola's (not served) TBLTextView: a text view of a native item; checkVisibility reports
// nothing here (no impression tracking without the SDK).
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.TextView;

public class TBLTextView extends TextView {
    public TBLTextView(Context context) {
        super(context);
    }

    public void checkVisibility() {
    }
}
