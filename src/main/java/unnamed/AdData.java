/*
 * Holds one ad's creative and tracking fields as mutable strings, on top of the shared state in
 * AdBase, and exposes them through plain getters and setters. resetAll empties the base first and
 * then writes each field back to an empty or zero value, so one instance can be reused from ad to
 * ad. toString extends the base text with one "name : value" line per field.
 */
package unnamed;

public class AdData extends AdBase implements AdItem {
    public String adPdAttr = "";
    public String landingUrl = "";
    public String imgPath = "";
    /**
     * Width and height are kept as decimal text and start at "0" rather than empty; nothing here
     * parses or validates them.
     */
    public String width = "0";
    public String height = "0";

    public String sspImp = "";

    public String dspImp = "";

    /**
     * These are the string values for the chkSspClick flag, which starts at FLAG_OFF.
     */
    public static class Flags {
        public static String FLAG_ON = "1";
        public static String FLAG_OFF = "0";
    }

    public String chkSspClick = Flags.FLAG_OFF;
    /**
     * Unlike the other string fields, sspClick starts as null, so toString prints "null" for it
     * until a setter or resetAll sets it.
     */
    public String sspClick;
    public String dspClick = "";

    public String html = "";
    public String bgColor = "";
    public String adm = "";
    public String codeType = "";

    public AdData() {
    }

    /**
     * Calls super.clear() before the setters so the base state is emptied as well. The values
     * written match the field initialisers except sspClick, which becomes "" instead of null;
     * chkSspClick is written as the literal "0", the same as Flags.FLAG_OFF.
     */
    public void resetAll() {
        super.clear();
        setAdPdAttr("");
        setCodeType("");
        setImgPath("");
        setLandingUrl("");
        setWidth("0");
        setHeight("0");
        setSspImp("");
        setChkSspClick("0");
        setDspImp("");
        setSspClick("");
        setDspClick("");
        setHtml("");
        setBgColor("");
        setAdm("");
    }

    public String getAdPdAttr() {
        return adPdAttr;
    }

    public String getAdm() {
        return adm;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getChkSspClick() {
        return chkSspClick;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getDspClick() {
        return dspClick;
    }

    public String getDspImp() {
        return dspImp;
    }

    public String getHeight() {
        return height;
    }

    public String getHtml() {
        return html;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getSspClick() {
        return sspClick;
    }

    public String getSspImp() {
        return sspImp;
    }

    public String getWidth() {
        return width;
    }

    public void setAdPdAttr(String adPdAttr) {
        this.adPdAttr = adPdAttr;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * No check is made that the value is one of the Flags strings.
     */
    public void setChkSspClick(String chkSspClick) {
        this.chkSspClick = chkSspClick;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setDspClick(String dspClick) {
        this.dspClick = dspClick;
    }

    public void setDspImp(String dspImp) {
        this.dspImp = dspImp;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setSspClick(String sspClick) {
        this.sspClick = sspClick;
    }

    public void setSspImp(String sspImp) {
        this.sspImp = sspImp;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Starts from the base class text and adds each field as " label : value" plus a newline,
        // using snake_case labels; chkSspClick is read through its getter, so an override of that
        // getter shows here.
        final StringBuilder sb = new StringBuilder(super.toString())
                .append(" ad_pd_attr : " + adPdAttr + "\n")
                .append(" code_type : " + codeType + "\n")
                .append(" img_path : " + imgPath + "\n")
                .append(" landing_url : " + landingUrl + "\n")
                .append(" width : " + width + "\n")
                .append(" height : " + height + "\n")
                .append(" ssp_imp : " + sspImp + "\n")
                .append(" chk_ssp_click : " + getChkSspClick() + "\n")
                .append(" dsp_imp : " + dspImp + "\n")
                .append(" ssp_click : " + sspClick + "\n")
                .append(" dsp_click : " + dspClick + "\n")
                .append(" html : " + html + "\n")
                .append(" bg_color : " + bgColor + "\n")
                .append(" adm : " + adm + "\n");

        return sb.toString();
    }
}
