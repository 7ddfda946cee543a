/*
 * Maps JSON codes "0" to "3" onto puzzle states, each with a weight ten times the previous one and
 * its display text.
 */
package com.quatavo.model

import com.google.gson.annotations.SerializedName

enum class PuzzleState(var weight: Int, var state: String) {
    @SerializedName("0")
    END(10000, "종료"),

    @SerializedName("1")
    COMPLETE(100000, "<font color=#ffffff>완</font><font color=#000000>료</font>"),

    @SerializedName("2")
    OPEN(1000000, "참여 가능"),

    @SerializedName("3")
    PLAY(10000000, "참여 중"),
    ;
}
