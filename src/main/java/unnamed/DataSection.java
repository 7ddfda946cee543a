/*
 * Holds one section's identifiers (publisher, media and section numbers), an ad count kept as a
 * string and its ad list, with setters and a multi-line toString for debug output. The fields are
 * public as well, so code can change them without going through the setters.
 */
package unnamed;

public class DataSection implements AdItem {
    public String publisherNo;
    public String mediaNo;
    public String sectionNo;
    public String adCount;                 // 광고 갯수
    public AdList listAd;                  // 광고 리스트

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataSection {\n");
        sb.append("publisher_no : " + publisherNo + "\n");
        sb.append("media_no : " + mediaNo + "\n");
        sb.append("section_no : " + sectionNo + "\n");
        sb.append("ad_count : " + adCount + "\n");
        // The list line is left out entirely when no list is set; the string fields, by contrast,
        // print as "null" when unset.
        if (getListAd() != null) {
            sb.append("listAD : " + getListAd().toString() + "\n");
        }
        sb.append("}\n");
        return sb.toString();
    }

    public AdList getListAd() {
        return listAd;
    }

    public String getSectionNo() {
        return sectionNo;
    }

    public void setAdCount(String adCount) {
        this.adCount = adCount;
    }

    public void setListAd(AdList listAd) {
        this.listAd = listAd;
    }

    public void setMediaNo(String mediaNo) {
        this.mediaNo = mediaNo;
    }

    public void setPublisherNo(String publisherNo) {
        this.publisherNo = publisherNo;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = sectionNo;
    }
}
