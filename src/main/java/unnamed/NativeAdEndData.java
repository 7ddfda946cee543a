/*
 * Mutable record of string fields describing one ad response, layered on AdDataBase, plus a nested
 * AdItemList. The fields cover product, ad type, counts, locations, request id and response time.
 * reset returns it to an empty state, and toString writes every field as a labelled line.
 */
package unnamed;

public class NativeAdEndData extends AdDataBase implements AdItem {
    public String product;
    public String productAttr;
    public String productType;
    public String useSsp;
    public String adCount;
    public String adType;
    public String logoLocation;
    public String requestId;
    public String closeLocation;
    public String responseTime;
    public AdItemList nestedData;

    /**
     * Clears the base fields first, then sets every string here to the empty string rather than
     * null. nestedData keeps the same list object and only has its items cleared; it stays null if
     * it was null.
     */
    public void reset() {
        super.clear();

        requestId = "";
        adType = "";
        useSsp = "";
        productType = "";
        productAttr = "";
        product = "";
        adCount = "";

        // These three go through their setters, which here have the same effect as direct
        // assignment.
        this.setCloseLocation("");
        this.setLogoLocation("");
        this.setResponseTime("");

        if (nestedData != null)
            nestedData.clearItems();
    }

    /**
     * Builds a block headed DataNTEnd with one key : value line per field, using snake_case keys.
     * The base class text comes first, and the nested list is appended only when it holds at least
     * one item. Fields never set print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataNTEnd").append(" {").append("\n");

        sb.append(super.toString() + "\n");

        sb.append("request_id : " + requestId + "\n");
        sb.append("ad_type : " + adType + "\n");
        sb.append("use_ssp : " + useSsp + "\n");

        sb.append("product_type : " + productType + "\n");
        sb.append("product_attr : " + productAttr + "\n");
        sb.append("product : " + product + "\n");
        sb.append("ad_count : " + adCount + "\n");

        sb.append("close_location : " + this.getCloseLocation() + "\n");
        sb.append("logo_location : " + this.getLogoLocation() + "\n");
        sb.append("response_time : " + this.getResponseTime() + "\n");

        if (nestedData != null && nestedData.getItemCount() > 0)
            sb.append(nestedData.toString() + "\n");

        sb.append("}").append("\n");
        return sb.toString();
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getProductAttr() {
        return productAttr;
    }

    public String getAdType() {
        return adType;
    }

    public String getUseSsp() {
        return useSsp;
    }

    public AdItemList getNestedData() {
        return nestedData;
    }

    public String getLogoLocation() {
        return logoLocation;
    }

    public void setAdCount(String adCount) {
        this.adCount = adCount;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setNestedData(AdItemList nestedData) {
        this.nestedData = nestedData;
    }

    public void setCloseLocation(String closeLocation) {
        this.closeLocation = closeLocation;
    }

    public void setLogoLocation(String logoLocation) {
        this.logoLocation = logoLocation;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductAttr(String productAttr) {
        this.productAttr = productAttr;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUseSsp(String useSsp) {
        this.useSsp = useSsp;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getCloseLocation() {
        return closeLocation;
    }
}
