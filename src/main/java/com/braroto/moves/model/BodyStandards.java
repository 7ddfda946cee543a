/*
 * Parses a JSON object whose "data" array holds BodyInfo rows, and looks up a reference weight or
 * height by gender and age. Each lookup rounds the age down to its decade and returns the first
 * row with that age and the gender's lowercase value. When no row matches, it returns a fixed
 * fallback (60 for weight, 170 for height).
 */
package com.braroto.moves.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.util.GsonUtils;

import java.util.ArrayList;

public class BodyStandards {

    public enum Gender {
        Male("male"),
        Female("female");

        private String mValue;

        Gender(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    @SerializedName("data")
    ArrayList<BodyInfo> entries;

    public static BodyStandards fromJson(String jsonData) {
        Gson parser = GsonUtils.newGsonBuilder().create();

        return parser.fromJson(jsonData, BodyStandards.class);
    }

    public float getStandardWeight(Gender gender, int age) {
        // Age 37 gives floor(3.7) * 10 = 30, so ages 30 to 39 all share one row.
        int mage = (int) (Math.floor(age * 0.1) * 10); // 10 단위 나이...
        for(BodyInfo e : entries) {
            if(e.age == mage && e.gender.equals(gender.getValue())) {
                return e.weight;
            }
        }
        return 60.0f;
    }

    public float getStandardHeight(Gender gender, int age) {
        int mage = (int) (Math.floor(age * 0.1) * 10); // 10 단위 나이...
        for(BodyInfo e : entries) {
            if(e.age == mage && e.gender.equals(gender.getValue())) {
                return e.height;
            }
        }
        return 170.0f;
    }

}
