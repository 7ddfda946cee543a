/*
 * Forwards a query-info result, success or failure, to a listener and then counts down a shared
 * pending runnable once per callback.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class AdQueryInfoCallback extends QueryInfoGenerationCallback {
    public PendingRunnable completion;
    public AdQueryListener listener;

    public AdQueryInfoCallback(AdQueryListener listener, PendingRunnable completion) {
        this.completion = completion;
        this.listener = listener;
    }

    @Override
    public void onFailure(String error) {
        // The listener is called before the count drops, on both paths.
        listener.onQueryInfoFailure(error);
        this.completion.decrement();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onQueryInfoSuccess(queryInfo);
        this.completion.decrement();
    }
}
