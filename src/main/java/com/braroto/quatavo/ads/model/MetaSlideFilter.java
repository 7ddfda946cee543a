/*
 * Holds one time-window rule that Gson reads from JSON; MetaSlide.resolveType reads these
 * package-private fields directly and switches to targetType when both windows hold.
 */
package com.braroto.quatavo.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Locale;

public class MetaSlideFilter {
    @SerializedName("target_type")
    Integer targetType;    //target type

    @SerializedName("start_date")
    Date startDate;    //start date

    @SerializedName("end_date")
    Date endDate;    //end date

    /**
     * HH:mm text, parsed by MetaSlide.compareTime.
     */
    @SerializedName("start_time")
    String startTime;    //start time

    @SerializedName("end_time")
    String endTime;        //end time

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "MetaSlideFilter{targetType=%d, startDate=%s, endDate=%s, startTime=%s, endTime=%s}", targetType, startDate, endDate, startTime, endTime);
    }
}
