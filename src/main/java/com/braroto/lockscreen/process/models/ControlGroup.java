/*
 * One control-group entry, holding a numeric hierarchy id, a controllers string and a path. It is
 * parcelled in the fixed order int, string, string.
 */
package com.braroto.lockscreen.process.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ControlGroup implements Parcelable {
    public final int hierarchyId;
    public final String controllers;
    public final String path;

    public ControlGroup(final Parcel in) {
        // The read order must match writeToParcel exactly. Swapping the two string reads would
        // silently exchange controllers and path.
        hierarchyId = in.readInt();
        controllers = in.readString();
        path = in.readString();
    }

    @Override
    public String toString() {
        // Produces the colon-separated form. For example, id 4 with controllers "memory" and path
        // "/apps" gives "4:memory:/apps".
        return String.format("%d:%s:%s", hierarchyId, controllers, path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(hierarchyId);
        dest.writeString(controllers);
        dest.writeString(path);
    }

    public static final Creator<ControlGroup> CREATOR = new Creator<ControlGroup>() {
        @Override
        public ControlGroup createFromParcel(final Parcel in) {
            return new ControlGroup(in);
        }

        @Override
        public ControlGroup[] newArray(int size) {
            return new ControlGroup[size];
        }
    };
}
