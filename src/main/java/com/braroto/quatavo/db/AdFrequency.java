/*
 * Tracks how often one ad has been viewed and clicked and stores the figures as one row keyed by
 * adId. It keeps running totals, per-day counts and the time of the last view and of the last
 * click. recordView and recordClick change only the in-memory counters; storing the result goes
 * through toContentValues. Dates are written as epoch milliseconds and rebuilt with new Date(long)
 * in fromCursor.
 */
package com.braroto.quatavo.db;

import android.content.ContentValues;

import com.braroto.repository.Column;

import java.util.Date;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.DateFormatter;
import unnamed.Logger2;
import unnamed.ModuleInfo;

@ModuleInfo(name = "ad_frequency2", version = 1)
public class AdFrequency implements ContentValuesMapper<AdFrequency> {
    public static final String TAG = Logger2.tagFor(AdFrequency.class);

    /**
     * Declared both primary and unique, giving one frequency row per ad id.
     */
    @Column(primary = true, unique = true, since = 1, type = Column.Type.INTEGER)
    private int adId;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int totalViewCount = 0;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int dailyViewCount = 0;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int totalClickCount = 0;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int dailyClickCount = 0;

    /**
     * Starts at construction time, so a first view on the day the object is made counts as
     * same-day and raises dailyViewCount from 0 to 1.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private Date lastViewDay = new Date();

    @Column(since = 1, type = Column.Type.INTEGER)
    private Date lastClickDay = new Date();

    public AdFrequency(int adId) {
        setAdId(adId);
    }

    @Override
    public ContentValues toContentValues() {
        // The capacity of two is only a starting size; ContentValues grows to hold all seven
        // entries.
        ContentValues values = new ContentValues(2);
        values.put("adId", this.adId);
        values.put("totalViewCount", this.totalViewCount);
        values.put("dailyViewCount", this.dailyViewCount);
        values.put("totalClickCount", this.totalClickCount);
        values.put("dailyClickCount", this.dailyClickCount);
        // Stored as milliseconds since the epoch, which is why the Date columns are typed INTEGER.
        values.put("lastViewDay", this.lastViewDay.getTime());
        values.put("lastClickDay", this.lastClickDay.getTime());

        return values;
    }

    @Override
    public AdFrequency fromCursor(CursorWrapper cursor) {
        setAdId(cursor.getInt("adId"));
        setTotalViewCount(cursor.getInt("totalViewCount"));
        setDailyViewCount(cursor.getInt("dailyViewCount"));
        setTotalClickCount(cursor.getInt("totalClickCount"));
        setDailyClickCount(cursor.getInt("dailyClickCount"));
        setLastViewDay(new Date(cursor.getLong("lastViewDay")));
        setLastClickDay(new Date(cursor.getLong("lastClickDay")));

        return this;
    }

    /**
     * Raises the total by one, then either extends today's count or restarts it at 1 when the last
     * click fell on another day. Example: dailyClickCount 4 with the last click yesterday becomes
     * 1, and a second click today then makes it 2.
     */
    public void recordClick() {
        this.totalClickCount += 1;
        Date currentDay = new Date();
        if (DateFormatter.isSameDay(this.lastClickDay, currentDay)) {
            this.dailyClickCount += 1;
        } else {
            this.dailyClickCount = 1;
        }

        // Updated after the comparison, so the next call compares against this click.
        this.lastClickDay = currentDay;
    }

    /**
     * Applies the same scheme as recordClick to views and lastViewDay.
     */
    public void recordView() {
        this.totalViewCount += 1;
        Date currentDay = new Date();
        if (DateFormatter.isSameDay(lastViewDay, currentDay)) {
            this.dailyViewCount += 1;
        } else {
            this.dailyViewCount = 1;
        }

        this.lastViewDay = currentDay;
    }

    /**
     * Leaves adId at 0 with zeroed counters and both days set to now, until fromCursor or the
     * setters fill it.
     */
    public AdFrequency() {
    }

    public int getAdId() {
        return adId;
    }

    public int getDailyClickCount() {
        return dailyClickCount;
    }

    public int getDailyViewCount() {
        return dailyViewCount;
    }

    public Date getLastClickDay() {
        return lastClickDay;
    }

    public Date getLastViewDay() {
        return lastViewDay;
    }

    public int getTotalClickCount() {
        return totalClickCount;
    }

    public int getTotalViewCount() {
        return totalViewCount;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setDailyClickCount(int dailyClickCount) {
        this.dailyClickCount = dailyClickCount;
    }

    public void setDailyViewCount(int dailyViewCount) {
        this.dailyViewCount = dailyViewCount;
    }

    public void setLastClickDay(Date lastClickDay) {
        this.lastClickDay = lastClickDay;
    }

    public void setLastViewDay(Date lastViewDay) {
        this.lastViewDay = lastViewDay;
    }

    public void setTotalClickCount(int totalClickCount) {
        this.totalClickCount = totalClickCount;
    }

    public void setTotalViewCount(int totalViewCount) {
        this.totalViewCount = totalViewCount;
    }
}
