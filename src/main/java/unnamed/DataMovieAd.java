/*
 * Holds the parsed data of one video ad as a mutable bag of public fields. Most values are kept as
 * raw strings, with no parsing or range checks. Impression and click-tracking URLs, breakaway and
 * tracking events and verification entries sit in lists that callers fill in one by one. Setters
 * and getters only read or replace fields, and toString dumps every field on its own line for
 * logging.
 */
package unnamed;

import com.mz.common.network.data.DataVerification;

import java.util.ArrayList;

public class DataMovieAd implements AdItem
{
    public String id;
    public String sequence;

    public String linearType;

    public String adSystemVersion;
    public String adTitle;

    public String requestId;

    public String error;
    /**
     * Created here and again in the constructor, so a new instance always starts with an empty
     * list rather than null.
     */
    public ArrayList<String> impressions = new ArrayList<>();

    public String creativeId;
    public String creativeSequence;

    public String skipOffset;
    public String duration;

    public String clickThrough;
    public ArrayList<String> clickTrackings = new ArrayList<>();

    public String offset;
    public String delivery;
    public String type;
    public String width;
    public String height;
    public String bitrate;
    public String mediaFileSrc;

    /**
     * Stays 0 until setViewabilityTime is called. It is the only numeric field besides isomsdk.
     */
    public long viewabilityTime;
    public String viewabilityImpApi;
    public ArrayList<TrackingEvent> breakaways = new ArrayList<>();
    public ArrayList<TrackingEvent> trackingList = new ArrayList<>();
    /**
     * Read through getVerifications() everywhere else in the class, so a list installed by
     * setVerifications is the one that addVerification grows and toString prints.
     */
    public ArrayList<DataVerification> verifications = new ArrayList<DataVerification>();
    /**
     * Defaults to 0, changes only through setIsomsdk, and is printed by toString as-is.
     */
    public int isomsdk = 0;

    /**
     * Each instance ends up with five empty lists (click trackings, impressions, tracking list,
     * breakaways, verifications), so add methods and counts work right away.
     */
    public DataMovieAd()
    {
        clickTrackings = new ArrayList<>();
        impressions = new ArrayList<>();
        trackingList = new ArrayList<>();
        breakaways = new ArrayList<>();
        setVerifications(new ArrayList<>());
    }

    /**
     * Appends with no null or duplicate check and returns the new size, so the first call returns
     * 1 and the second returns 2.
     */
    public int addTracking(TrackingEvent tm)
    {
        trackingList.add(tm);

        return getTrackingCount();
    }

    /**
     * Adds to whatever list getVerifications() returns. If setVerifications was given null, this
     * throws NullPointerException.
     */
    public int addVerification(DataVerification verification)
    {
        getVerifications().add(verification);

        return getVerificationCount();
    }


    /**
     * Null string fields print as "null", and the string lists print in ArrayList form such as
     * "[a, b]". Labels are snake_case and do not match the field names, so log parsers depend on
     * this exact text.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();

        str.append("DataMovieAD {\n");

        str.append("id : " + id + "\n");
        str.append("sequence : " + sequence  + "\n");
        str.append("adsystem_version : " + adSystemVersion + "\n");
        str.append("adtitle : " + adTitle + "\n");
        str.append("requestid : " + requestId + "\n");
        str.append("error : " + error + "\n");
        str.append("impression : " + impressions + "\n");
        str.append("creative_id : " + creativeId + "\n");
        str.append("creative_sequence : " + creativeSequence + "\n");
        str.append("skipoffset : " + skipOffset + "\n");
        str.append("duration : " + duration + "\n");
        str.append("clickthrough : " + clickThrough + "\n");
        str.append("clicktracking : " + clickTrackings + "\n");
        str.append("offset : " + offset + "\n");
        str.append("delivery : " + delivery + "\n");
        str.append("type : " + type + "\n");
        str.append("width : " + width + "\n");
        str.append("height : " + height + "\n");
        str.append("bitrate : " + bitrate + "\n");
        str.append("mediafile_src : " + mediaFileSrc + "\n");
        str.append("linearType : " + linearType + "\n");
        str.append("viewability_time : " + viewabilityTime + "\n");
        str.append("viewability_imp_api : " + viewabilityImpApi + "\n");
        str.append("isomsdk : " + isomsdk + "\n");

        str.append("breakaway : " + "\n");

        // Each breakaway event goes on its own line via its own toString. A null or empty list
        // prints only the header.
        if (breakaways != null && breakaways.size() > 0)
        {
            for (int i = 0; i < breakaways.size(); i++)
            {
                str.append(breakaways.get(i).toString() + "\n");
            }
        }

        str.append("trackingList : " + "\n");

        // The null check runs before getTrackingCount() so that a null list, which the public
        // field allows, is never dereferenced here.
        if (trackingList != null && getTrackingCount() > 0)
        {
            for (int i = 0; i < getTrackingCount(); i++)
            {
                str.append(getTracking(i).toString() + "\n");
            }
        }

        str.append("verificationList : " + "\n");

        // Guards against null from setVerifications(null), which the add and count methods do not
        // do.
        if (getVerifications() != null && getVerificationCount() > 0)
        {
            for (int i = 0; i < getVerificationCount(); i++)
            {
                str.append(getVerification(i).toString() + "\n");
            }
        }

        str.append("}" + "\n");

        return str.toString();
    }

    public void setDelivery(String delivery)
    {
        this.delivery = delivery;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIsomsdk(int isomsdk)
    {
        this.isomsdk = isomsdk;
    }

    public void setLinearType(String linearType)
    {
        this.linearType = linearType;
    }

    public void setMediaFileSrc(String mediaFileSrc)
    {
        this.mediaFileSrc = mediaFileSrc;
    }

    public void setOffset(String offset)
    {
        this.offset = offset;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public void setSequence(String sequence)
    {
        this.sequence = sequence;
    }

    public void setSkipOffset(String skipOffset)
    {
        this.skipOffset = skipOffset;
    }

    public void setType(String type)
    {
        this.type = type;
    }


    /**
     * Stores the caller's list itself, not a copy, so later addVerification calls also change the
     * caller's list.
     */
    public void setVerifications(ArrayList<DataVerification> verifications)
    {
        this.verifications = verifications;
    }


    public void setViewabilityImpApi(String viewabilityImpApi)
    {
        this.viewabilityImpApi = viewabilityImpApi;
    }

    public void setViewabilityTime(long viewabilityTime)
    {
        this.viewabilityTime = viewabilityTime;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    public int getTrackingCount()
    {
        return trackingList.size();
    }

    /**
     * Returns the live list, so changes made by callers show up in toString.
     */
    public ArrayList<TrackingEvent> getBreakaways()
    {
        return breakaways;
    }

    public String getClickThrough()
    {
        return clickThrough;
    }

    public ArrayList<String> getClickTrackings() {
        return clickTrackings;
    }

    public String getDuration()
    {
        return duration;
    }

    public String getError()
    {
        return error;
    }

    public ArrayList<String> getImpressions() {
        return impressions;
    }

    public int getIsomsdk()
    {
        return isomsdk;
    }

    public String getLinearType()
    {
        return linearType;
    }

    public String getMediaFileSrc()
    {
        return mediaFileSrc;
    }

    public String getOffset()
    {
        return offset;
    }

    public String getSkipOffset()
    {
        return skipOffset;
    }

    /**
     * An index outside 0..getTrackingCount()-1 throws IndexOutOfBoundsException from ArrayList.
     */
    public TrackingEvent getTracking(int index)
    {
        return trackingList.get(index);
    }


    /**
     * Same bounds rule as getTracking, measured against getVerificationCount().
     */
    public DataVerification getVerification(int index)
    {
        return getVerifications().get(index);
    }

    public ArrayList<DataVerification> getVerifications()
    {
        return verifications;
    }

    public int getVerificationCount()
    {
        return getVerifications().size();
    }

    public String getViewabilityImpApi()
    {
        return viewabilityImpApi;
    }

    public long getViewabilityTime()
    {
        return viewabilityTime;
    }

    public void setAdSystemVersion(String adSystemVersion) {
        this.adSystemVersion = adSystemVersion;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    /**
     * Keeps the given reference. Passing null makes getClickTrackings return null.
     */
    public void setClickTrackings(ArrayList<String> clickTrackings) {
        this.clickTrackings = clickTrackings;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeSequence(String creativeSequence) {
        this.creativeSequence = creativeSequence;
    }
}
