/*
 * A plain data holder for one interstitial ad. Every value is kept as text or as a number, with
 * public fields and setters, and nothing is parsed or checked. Verification entries go into a list
 * that starts empty, and toString writes the fields out one per line, followed by each
 * verification.
 */
package unnamed;

import com.mz.common.network.data.DataVerification;

import java.util.ArrayList;

public class InterstitialAd implements AdItem
{
	public String cmpNo     ;
	public String cmpName   ;
	public String adNo      ;
	public String imgPath   ;
	public String imgName   ;
	public String clickOption     ;
	public String clickActionType ;
	public String landingUrl      ;
	public String bgColor         ;
	/**
	 * Width and height are stored as strings and are never converted to numbers here.
	 */
	public String width           ;
	public String height          ;
	public String endDatetime     ;
	public String impressionApi   ;
	public String clickApi        ;
	public String clickTrackingApi;
	public String html			  ;
	/**
	 * Stays 0 until setViewabilityTime is called.
	 */
	public long   viewabilityTime  ;
	public String viewabilityImpApi;
	/**
	 * Starts as an empty list so the count and add methods work on a new object. The field is
	 * public, though, and the helpers below assume it is never set to null.
	 */
	public ArrayList<DataVerification> verifications = new ArrayList<>();
	/**
	 * Defaults to 0 until setIsomsdk is called.
	 */
	public int    isomsdk = 0     ;
	
	@Override
	public String toString() {
		// Any field that was never set prints as "null". cmpName is left out, and the three
		// viewability and isomsdk lines are indented with two tabs.
		StringBuilder root = new StringBuilder("DataInterAD{\n");
		root.append("cmp_no : " + cmpNo + "\n");
		root.append("ad_no : " + adNo + "\n");
		root.append("img_path : " + imgPath + "\n");
		root.append("img_name : " + imgName + "\n");
		root.append("click_option : " + clickOption + "\n");
		root.append("click_action_type : " + clickActionType + "\n");
		root.append("landing_url : " + landingUrl + "\n");
		root.append("bg_color : " + bgColor + "\n");
		root.append("width : " + width + "\n");
		root.append("height : " + height + "\n");
		root.append("end_datetime : "+endDatetime + "\n");
		root.append("impression_api : " + impressionApi + "\n");
		root.append("click_api : " + clickApi + "\n");
		root.append("click_tracking_api : " + clickTrackingApi + "\n");
		root.append("html : " + html + "\n");
		root.append("\t\tviewability_time : " + viewabilityTime + "\n");
		root.append("\t\tviewability_imp_api : " + viewabilityImpApi + "\n");
		root.append("\t\tisomsdk : " + isomsdk + "\n");

		// The null check covers the public field being reassigned to null; an empty list adds no
		// lines.
		if (getVerifications() != null && getVerificationCount() > 0) {
			for (int i = 0; i < getVerificationCount(); i++) {
				// Each entry prints with DataVerification's own toString, on its own line.
				root.append(getVerification(i).toString() + "\n");
			}
		}
		root.append("}\n");
		return root.toString();
	}

	/**
	 * Returns the size after adding: the first add on an empty list returns 1. Duplicates and null
	 * are kept as given.
	 */
	public int addVerification(DataVerification ver) {
		getVerifications().add(ver);
		return getVerificationCount();
	}

	public DataVerification getVerification(int index) {
		// An out-of-range index throws IndexOutOfBoundsException from ArrayList.
		return getVerifications().get(index);
	}

	public int getVerificationCount() {
		return getVerifications().size();
	}

	public ArrayList<DataVerification> getVerifications() {
		return verifications;
	}

	public void setIsomsdk(int isomsdk) {
		this.isomsdk = isomsdk;
	}

	public void setViewabilityTime(long viewabilityTime) {
		this.viewabilityTime = viewabilityTime;
	}

	public void setViewabilityImpApi(String viewabilityImpApi) {
		this.viewabilityImpApi = viewabilityImpApi;
	}

	public String getBgColor() {
		return bgColor;
	}

	public String getEndDatetime() {
		return endDatetime;
	}

	public String getHeight() {
		return height;
	}

	public String getHtml() {
		return html;
	}

	public int getIsomsdk() {
		return isomsdk;
	}

	public String getViewabilityImpApi() {
		return viewabilityImpApi;
	}

	public long getViewabilityTime() {
		return viewabilityTime;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * cmpName has a setter but no getter, and toString skips it.
	 */
	public void setCmpName(String cmpName) {
		this.cmpName = cmpName;
	}

	public void setAdNo(String adNo) {
		this.adNo = adNo;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setClickActionType(String clickActionType) {
		this.clickActionType = clickActionType;
	}

	public void setClickApi(String clickApi) {
		this.clickApi = clickApi;
	}

	public void setClickOption(String clickOption) {
		this.clickOption = clickOption;
	}

	public void setClickTrackingApi(String clickTrackingApi) {
		this.clickTrackingApi = clickTrackingApi;
	}

	public void setCmpNo(String cmpNo) {
		this.cmpNo = cmpNo;
	}

	/**
	 * The value is stored as given and is never parsed into a date.
	 */
	public void setEndDatetime(String endDatetime) {
		this.endDatetime = endDatetime;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setImpressionApi(String impressionApi) {
		this.impressionApi = impressionApi;
	}

	public void setLandingUrl(String landingUrl) {
		this.landingUrl = landingUrl;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
