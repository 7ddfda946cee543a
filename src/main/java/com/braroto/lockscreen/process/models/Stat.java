/*
 * Parcelable record made of the ProcFile base state plus a string array of fields. The array is
 * written after the base, so readers rebuild it in that same order.
 */
package com.braroto.lockscreen.process.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class Stat extends ProcFile {
    public final String[] fields;

    public Stat(final Parcel in) {
        super(in);
        // Read after super(in) has consumed the base state. A null array written by
        // writeStringArray comes back as null.
        fields = in.createStringArray();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(fields);
    }

    public static final Parcelable.Creator<Stat> CREATOR = new Parcelable.Creator<Stat>() {
        @Override
        public Stat createFromParcel(final Parcel in) {
            return new Stat(in);
        }

        @Override
        public Stat[] newArray(int size) {
            return new Stat[size];
        }
    };
}
