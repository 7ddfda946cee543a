/*
 * Parcelable record that adds no fields to ProcFile. It supplies only a concrete type and CREATOR,
 * so parcels rebuild as Status.
 */
package com.braroto.lockscreen.process.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status extends ProcFile {
    public Status(final Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(final Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
