/*
 * Models a slide whose type can change with the clock. Gson fills a base type and a list of
 * MetaSlideFilter rules. resolveType returns the target type of the first rule whose date range
 * and daily HH:mm range both contain the current moment, or the base type when no rule matches.
 * compareTime does the HH:mm comparison for those rules, and the iterator lists the base type
 * followed by every rule's target type.
 */
package com.braroto.quatavo.ads.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import unnamed.Logger2;

public class MetaSlide implements Iterable<Integer> {
    public static final String TAG = Logger2.makeTag(MetaSlide.class);
    public static final MetaSlide EMPTY = new MetaSlide(-1, new MetaSlideFilter[0]);

    @SerializedName("type")
    public int type;

    @SerializedName("filter_list")
    private final MetaSlideFilter[] filters;

    public MetaSlide(int type, MetaSlideFilter[] filters) {
        this.type = type;
        this.filters = filters;
    }

    public MetaSlide() {
        this(-1, new MetaSlideFilter[0]);
    }

    /**
     * Returns the slide's own array rather than a copy; the iterator reads the filters through it.
     */
    public static MetaSlideFilter[] getFilters(MetaSlide metaSlide) {
        return metaSlide.filters;
    }

    // The first filter whose date and time windows both match the current moment decides the type.
    public int resolveType() {
        int resolveType = this.type;

        // Taken once, so every filter in the loop is tested against the same moment.
        Date now = new Date();
        for (MetaSlideFilter filter : filters) {
            // Only hour and minute are kept, so seconds never take part in the time check.
            String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);

            // A filter with only one bound of a pair set is neither null nor between for that
            // pair, so it never matches.
            boolean dateIsNull = filter.startDate == null && filter.endDate == null;
            boolean timeIsNull = filter.startTime == null && filter.endTime == null;

            // Both bounds are exclusive, so a moment equal to startDate or endDate does not match.
            boolean dateIsBetween = filter.startDate != null && filter.endDate != null && now.after(filter.startDate) && now.before(filter.endDate);
            // Also exclusive and on one day: at 10:00 a 10:00 to 12:00 window fails because
            // compareTime returns 0, while 12:30 inside 09:00 to 17:00 passes.
            boolean timeIsBetween = filter.startTime != null && filter.endTime != null && compareTime(time, filter.startTime) > 0 && compareTime(time, filter.endTime) < 0;

            Logger2.debug(TAG, "metadata: dateIsNull=%s, timeIsNull=%s, dateIsBetween=%s, timeIsBetween=%s", dateIsNull, timeIsNull, dateIsBetween, timeIsBetween);

            if ((dateIsNull || dateIsBetween) && (timeIsNull || timeIsBetween)) {
                resolveType = filter.targetType;
                Logger2.debug(TAG, "metadata: orgin_type=%d => target_type=%d", type, resolveType);
                break;
            }
        }

        // Still the base type when no filter matched or the slide has none.
        return resolveType;
    }

    /** The type this slide has now (its filters applied). */
    public int getCurrentType() {
        return resolveType();
    }

    /**
     * With no filters, resolveType on the result returns the given type.
     */
    public static MetaSlide ofType(int type) {
        return new MetaSlide(type, new MetaSlideFilter[0]);
    }

    /**
     * Sets both HH:mm strings on today's date and returns 1, -1 or 0; "09:30" against "10:00"
     * gives -1. A string that fails to parse, such as one with no colon, returns 0, which makes
     * both window checks in resolveType fail.
     */
    public int compareTime(String time, String time2) {
        try {
            Calendar calendar = Calendar.getInstance();

            String[] timeParts = time.split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Date date = calendar.getTime();

            calendar = Calendar.getInstance();

            String[] timeParts2 = time2.split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts2[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts2[1]));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Date date2 = calendar.getTime();

            if (date.after(date2)) return 1;
            else if (date.before(date2)) return -1;
            else return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "MetaSlide{type=%d, filterSize=%d, filterList=%s}", type, filters.length, Arrays.toString(filters));
    }

    // Yields the slide's own type first, then each filter's target type.
    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            public int cursor = 0;

            @Override
            public boolean hasNext() {
                // Cursor 0 stands for the base type and 1 to length for the filters, so a slide
                // with two filters yields three values.
                return cursor <= getFilters(MetaSlide.this).length;
            }

            @Override
            public Integer next() {
                int t = cursor == 0 ? type : getFilters(MetaSlide.this)[cursor - 1].targetType;
                cursor++;
                return t;
            }
        };
    }
}
