/*
 * Holds one completion record for an ad and converts it to and from a database row. The record
 * carries the ad id, campaign, package name, type and creation time. toContentValues and
 * fromCursor use the same five keys as the field names. No column is declared primary; adId,
 * adCampaign and createdAt are marked indexed.
 */
package com.braroto.quatavo.db;

import android.content.ContentValues;

import com.braroto.repository.Column;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

@ModuleInfo(name = "ad_complete", version = 1)
public class AdComplete implements ContentValuesMapper<AdComplete> {
    public static final String TAG = Logger2.tagFor(AdComplete.class);

    @Column(indexed = true, since = 1, type = Column.Type.INTEGER)
    private int adId;

    @Column(indexed = true, since = 1, type = Column.Type.INTEGER)
    private int adCampaign;

    @Column(since = 1, type = Column.Type.TEXT)
    private String packageName;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int adType;

    /**
     * Stored as a long in an INTEGER column; its unit is whatever the caller passes to the
     * constructor or setter.
     */
    @Column(indexed = true, since = 1, type = Column.Type.INTEGER)
    private long createdAt;

    @Override
    public ContentValues toContentValues() {
        // The initial capacity of five matches the five columns put below.
        ContentValues values = new ContentValues(5);
        values.put("adId", adId);
        values.put("adCampaign", adCampaign);
        values.put("packageName", packageName);
        values.put("adType", adType);
        values.put("createdAt", createdAt);
        return values;
    }

    @Override
    public AdComplete fromCursor(CursorWrapper cursor) {
        setAdId(cursor.getInt("adId"));
        setAdCampaign(cursor.getInt("adCampaign"));
        setPackageName(cursor.getString("packageName"));
        setAdType(cursor.getInt("adType"));
        setCreatedAt(cursor.getLong("createdAt"));

        return this;
    }

    /**
     * Leaves every field at its default, 0 or null, until fromCursor or the setters fill it.
     */
    public AdComplete() {
    }

    public AdComplete(int adId, int adCampaign, String packageName, int adType, long createdAt) {
        this.adId = adId;
        this.adCampaign = adCampaign;
        this.packageName = packageName;
        this.adType = adType;
        this.createdAt = createdAt;
    }

    public int getAdCampaign() {
        return adCampaign;
    }

    public int getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAdCampaign(int adCampaign) {
        this.adCampaign = adCampaign;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
