// Stand-in for Taboola's (not served) TBLImageView: an image view of a native item; checkVisibility reports
// nothing here (no impression tracking without the SDK).
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.ImageView;

public class TBLImageView extends ImageView {
    public TBLImageView(Context context) {
        super(context);
    }

    public void checkVisibility() {
    }
}
