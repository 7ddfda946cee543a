/*
 * Parcelable record with the same layout as Stat: the ProcFile base state followed by a string
 * array of fields kept as raw text.
 */
package com.braroto.lockscreen.process.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class Statm extends ProcFile {
    public final String[] fields;

    public Statm(final Parcel in) {
        super(in);
        // The array follows whatever ProcFile wrote, so any change to the base's parcel format
        // shifts this read as well.
        fields = in.createStringArray();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(fields);
    }

    public static final Parcelable.Creator<Statm> CREATOR = new Parcelable.Creator<Statm>() {
        @Override
        public Statm createFromParcel(final Parcel in) {
            return new Statm(in);
        }

        @Override
        public Statm[] newArray(int size) {
            return new Statm[size];
        }
    };
}
