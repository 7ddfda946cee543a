/*
 * Parses slide metadata with Gson, using the same date pattern the test writes its dates in, and
 * checks which type resolveType picks and the order in which a slide iterates its types. Filter
 * windows are built relative to the current time, so one window has already passed and one holds
 * now.
 */
package com.braroto.quatavo.ads.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Slide metadata from the server: the first filter whose date window holds now gives the slide's type. */
@RunWith(RobolectricTestRunner.class)
public class MetaSlideTest {
    /**
     * Gson and day() share this pattern, so every date the test writes parses back to the same
     * instant.
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private final Gson gson = new GsonBuilder().setDateFormat(FORMAT).create();

    private static String day(long offsetMillis) {
        // Returns the current time shifted by offsetMillis; for example, day(-day) is yesterday at
        // this time of day.
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void filterWhoseWindowHoldsNowGivesTheType() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        long day = 24L * 60 * 60 * 1000;
        // The first window runs from three days ago to yesterday and is over; the second runs from
        // yesterday to tomorrow and holds now, so 9 is chosen.
        String json = "{\"type\":1,\"filter_list\":["
                + "{\"target_type\":7,\"start_date\":\"" + day(-3 * day) + "\",\"end_date\":\"" + day(-day) + "\"},"
                + "{\"target_type\":9,\"start_date\":\"" + day(-day) + "\",\"end_date\":\"" + day(day) + "\"}]}";
        MetaSlide slide = gson.fromJson(json, MetaSlide.class);

        assertEquals(9, slide.resolveType());

        List<Integer> types = new ArrayList<>();
        // A slide iterates its own type first and then each filter's target_type in list order,
        // giving 1, 7, 9.
        for (int type : slide) {
            types.add(type);
        }
        assertEquals(List.of(1, 7, 9), types);
    }

    @Test
    public void noMatchingFilterKeepsTheSlidesType() {
        // This filter has a start_time but no date window, so it does not match and the slide
        // keeps its own type, 4.
        String json = "{\"type\":4,\"filter_list\":[{\"target_type\":7,\"start_time\":\"00:00\"}]}";
        MetaSlide slide = gson.fromJson(json, MetaSlide.class);

        assertEquals(4, slide.resolveType());
        assertEquals(-1, MetaSlide.EMPTY.resolveType());
    }
}
