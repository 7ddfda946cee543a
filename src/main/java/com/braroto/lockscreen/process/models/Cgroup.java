/*
 * Parcelable list of a process's control groups. The ProcFile base state comes first in the
 * parcel, followed by the typed list of ControlGroup entries.
 */
package com.braroto.lockscreen.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Cgroup extends ProcFile {
    public final ArrayList<ControlGroup> groups;

    public Cgroup(final Parcel in) {
        super(in);
        // Must mirror writeToParcel: super consumes the base fields first, then the list is read
        // in the order it was written.
        groups = in.createTypedArrayList(ControlGroup.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(groups);
    }

    public static final Parcelable.Creator<Cgroup> CREATOR = new Parcelable.Creator<Cgroup>() {
        @Override
        public Cgroup createFromParcel(final Parcel in) {
            return new Cgroup(in);
        }

        @Override
        public Cgroup[] newArray(int size) {
            return new Cgroup[size];
        }
    };
}
