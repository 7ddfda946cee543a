// Stand-in for the Taboola SDK, which no registry serves.
package com.taboola.android.tblnative;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** One recommendation: plain placeholder views (the stand-in never returns any item). */
public class TBLRecommendationItem {
    public View getThumbnailView(Context context, int height, int width) {
        return new View(context);
    }

    public TextView getTitleView(Context context) {
        return new TextView(context);
    }

    public TextView getBrandingView(Context context) {
        return new TextView(context);
    }

    public boolean handleClick(Context context) {
        return false;
    }
}
