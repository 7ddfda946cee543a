/*
 * Holds one Gson-mapped row of reference body data: an age, a gender string, and height and weight
 * values.
 */
package com.braroto.moves.model;

import com.google.gson.annotations.SerializedName;

public class BodyInfo {
    @SerializedName("age")
    int age;

    @SerializedName("gender")
    String gender;

    @SerializedName("height")
    float height;

    @SerializedName("weight")
    float weight;

}
