/*
 * Holds one ad unit id together with a request token and a QueryInfo, both set after construction;
 * getQueryString returns that QueryInfo's query, or null until setQueryInfo has supplied one.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryHolder {
    public String adUnitId;
    public String requestToken;
    public QueryInfo queryInfo;

    public AdQueryHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getQueryString() {
        return queryInfo != null ? queryInfo.getQuery() : null;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public QueryInfo getQueryInfo() { return queryInfo; }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
