package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Told the QueryInfo generated for an ad query, or the error when none could be generated.
 */
public interface AdQueryListener {
    void onQueryInfoSuccess(QueryInfo queryInfo);

    void onQueryInfoFailure(String error);
}
