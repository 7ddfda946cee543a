package com.braroto.quatavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Base of the model classes passed in intents: any subclass is parcelled as its class name and its fields in
 * JSON, and the one CREATOR (found by Parcel on the subclass through inheritance) rebuilds the same class.
 */
public class GlobalParcelable implements Parcelable {
    private static final Gson GSON = new Gson();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(GSON.toJson(this));
    }

    public static final Parcelable.Creator<GlobalParcelable> CREATOR = new Parcelable.Creator<GlobalParcelable>() {
        @Override
        public GlobalParcelable createFromParcel(Parcel in) {
            String className = in.readString();
            String json = in.readString();
            try {
                Class<?> type = Class.forName(className, true, GlobalParcelable.class.getClassLoader());
                return (GlobalParcelable) GSON.fromJson(json, type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot unparcel " + className, e);
            }
        }

        @Override
        public GlobalParcelable[] newArray(int size) {
            return new GlobalParcelable[size];
        }
    };
}
