package com.braroto.lockscreen.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A file under /proc with the text it held when read; parcelled as its path and content. */
public class ProcFile extends File implements Parcelable {
    public final String content;

    protected ProcFile(final Parcel in) {
        super(in.readString());
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }
}
