package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Fills an AdQueryHolder from its query: the generated QueryInfo, or the error as its request token
 * (what AdSignalCollector reports when no signals were collected).
 */
public class SignalQueryCallback extends AdQueryInfoCallback {

    public SignalQueryCallback(final AdQueryHolder holder, PendingRunnable completion) {
        super(new AdQueryListener() {
            @Override
            public void onQueryInfoSuccess(QueryInfo queryInfo) {
                holder.setQueryInfo(queryInfo);
            }

            @Override
            public void onQueryInfoFailure(String error) {
                holder.setRequestToken(error);
            }
        }, completion);
    }
}
