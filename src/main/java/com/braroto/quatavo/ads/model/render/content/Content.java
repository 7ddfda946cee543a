/*
 * Holds one content item that Gson fills from server JSON. toContentValues and fromCursor write it
 * to and read it from a database row, using the field names as column keys. The fields marked
 * @Column are the ones in that row; status, rewardMode and layoutType have no @Column and come
 * only from JSON. getPriorityScore folds priority and ordering into one number.
 */
package com.braroto.quatavo.ads.model.render.content;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.model.GlobalParcelable;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.repository.Column;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import unnamed.CursorWrapper;
import unnamed.ContentValuesMapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

/**
 * sourceType is the only column marked since = 2, matching version = 2 here; every other column is
 * since = 1.
 */
@ModuleInfo(name = "content", version = 2)
public class Content extends GlobalParcelable implements ContentValuesMapper<Content>, Comparable<Content> {
    public static final String TAG = Logger2.makeTag(Content.class);

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * -1 until JSON or fromCursor sets it; it is the row's primary key.
     */
    @Column(primary = true, since = 1, type = Column.Type.INTEGER) @SerializedName(value = "id")
    private int id = -1;

    /**
     * The JSON date string goes through GsonUtils.DateString2TimestampAdapter into a long, which
     * is stored in an INTEGER column.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    @JsonAdapter(value = GsonUtils.DateString2TimestampAdapter.class)
    @SerializedName(value = "start_at")
    private long startAt;

    /**
     * Read from the JSON key end_at, though the field and its column key are named endDate.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    @JsonAdapter(value = GsonUtils.DateString2TimestampAdapter.class)
    @SerializedName(value = "end_at")
    private long endDate;

    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "version")
    private int version;

    /**
     * Spelled priorty in the field, the setter and the column key; toContentValues and fromCursor
     * must keep using the same key.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "priority")
    private int priorty;

    @Column(since = 1, type = Column.Type.REAL)
    @SerializedName(value = "ordering")
    private double ordering;

    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "max_view_count")
    private int maxViewCount;

    @Column(since = 1, type = Column.Type.TEXT)
    @SerializedName(value = "landing_url")
    private String landingUrl;

    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "post_type")
    private int postType;

    /**
     * Stored as the object's JSON text in a TEXT column and parsed back by cursor.getJson in
     * fromCursor.
     */
    @Column(since = 1, type = Column.Type.TEXT)
    @SerializedName(value = "view_item")
    private JSONObject viewItem;

    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "enable_block")
    private int enableBlock;

    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "view_template_id")
    private int viewTemplateId;

    @Column(since = 1, type = Column.Type.INTEGER)
    @SerializedName(value = "number")
    private int number;

    @Column(since = 1, type = Column.Type.TEXT)
    @SerializedName(value = "title")
    private String title;

    @Column(since = 2, type = Column.Type.INTEGER) @SerializedName(value = "source_type") private int sourceType;

    /** The content's state as the server sends it; 2 is ready to show (Ad.isRenderContentReady). */
    @SerializedName(value = "status")
    private int status;

    /** How a view of the content is rewarded, as the server sends it (2: per post, LockScreenActivity). */
    @SerializedName(value = "reward_mode")
    private int rewardMode;

    /** The content's layout, as the server sends it (2 is not bookmarkable, BookmarkSyncHelper). */
    @SerializedName(value = "layout_type")
    private int layoutType;

    @NonNull
    @Override
    public ContentValues toContentValues() {
        // Leaves out status, rewardMode and layoutType, so a new Content filled by fromCursor
        // keeps 0 in them.
        ContentValues values = new ContentValues(14);

        values.put("id", id);
        values.put("startAt", startAt);
        values.put("endDate", endDate);
        values.put("version", version);
        values.put("priorty", priorty);
        values.put("ordering", ordering);
        values.put("maxViewCount", maxViewCount);
        values.put("landingUrl", landingUrl);
        values.put("postType", postType);
        // A null viewItem is stored as NULL rather than as text.
        values.put("viewItem", viewItem == null ? null : viewItem.toString());
        values.put("enableBlock", enableBlock);
        values.put("viewTemplateId", viewTemplateId);
        values.put("number", number);
        values.put("title", title);
        values.put("sourceType", sourceType);

        return values;
    }

    @Override
    public Content fromCursor(CursorWrapper cursor) {
        this.setId(cursor.getInt("id"));
        this.setStartAt(cursor.getLong("startAt"));
        this.setEndDate(cursor.getLong("endDate"));
        this.setVersion(cursor.getInt("version"));
        this.setPriorty(cursor.getInt("priorty"));
        this.setOrdering(cursor.getDouble("ordering"));
        this.setMaxViewCount(cursor.getInt("maxViewCount"));
        this.setLandingUrl(cursor.getString("landingUrl"));
        this.setPostType(cursor.getInt("postType"));
        this.setViewItem(cursor.getJson("viewItem"));
        this.setEnableBlock(cursor.getInt("enableBlock"));
        this.setViewTemplateId(cursor.getInt("viewTemplateId"));
        this.setNumber(cursor.getInt("number"));
        this.setTitle(cursor.getString("title"));
        this.setSourceType(cursor.getInt("sourceType"));

        return this;
    }

    /**
     * The setters are what fromCursor uses to load a row.
     */
    public void setEnableBlock(int enableBlock) {
        this.enableBlock = enableBlock;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setMaxViewCount(int maxViewCount) {
        this.maxViewCount = maxViewCount;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrdering(double ordering) {
        this.ordering = ordering;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPriorty(int priorty) {
        this.priorty = priorty;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setViewItem(JSONObject viewItem) {
        this.viewItem = viewItem;
    }

    public void setViewTemplateId(int viewTemplateId) {
        this.viewTemplateId = viewTemplateId;
    }

    @Override
    public int compareTo(@NonNull Content content) {
        // Any two contents compare as equal; getPriorityScore is the only ranking value this class
        // computes.
        return 0;
    }

    public int getRewardMode() {
        return rewardMode;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getStatus() {
        return status;
    }

    public int getEnableBlock() {
        return enableBlock;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getMaxViewCount() {
        return maxViewCount;
    }

    /**
     * Adds ordering to priority: priority 2 and ordering 0.5 give 2.5, and priority 3 with
     * ordering 0 gives 3.0.
     */
    public double getPriorityScore() {
        return (double) priorty + ordering;
    }

    public int getPostType() {
        return postType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public JSONObject getViewItem() {
        return viewItem;
    }

    public int getViewTemplateId() {
        return viewTemplateId;
    }
}
