// Stand-in for the TNK ad SDK (com.tnkfactory.ad), which no registry serves.
package com.tnkfactory.ad;

import java.util.ArrayList;
import java.util.List;

/** Which views of a layout show which part of a native ad. */
public class NativeViewBinder {
    public final int layoutId;
    public int iconId;
    public int titleId;
    public int watermarkIconId;
    public int callToActionId;
    public final List<Integer> clickViewIds = new ArrayList<>();

    public NativeViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public NativeViewBinder iconId(int id) {
        iconId = id;
        return this;
    }

    public NativeViewBinder titleId(int id) {
        titleId = id;
        return this;
    }

    public NativeViewBinder watermarkIconId(int id) {
        watermarkIconId = id;
        return this;
    }

    public NativeViewBinder callToActionId(int id) {
        callToActionId = id;
        return this;
    }

    public NativeViewBinder addClickView(int id) {
        clickViewIds.add(id);
        return this;
    }
}
