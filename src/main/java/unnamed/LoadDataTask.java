/*
 * Fetches advertising ID information on a background thread and passes the result to the callback
 * on the main thread. The result is null if the fetch failed.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 광고 ID 정보를 불러오는 Task
 */
public class LoadDataTask extends AsyncTask<Void, Integer, AdvertisingIdClient2.AdInfo> {

	public Context context;
	public AdInfoListener callback;

	public LoadDataTask(Context context, AdInfoListener callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	public AdvertisingIdClient2.AdInfo doInBackground(Void... params) {
		AdvertisingIdClient2.AdInfo adInfo = null;
		// Any exception is logged by its message and swallowed, which leaves adInfo null.
		try {
			adInfo = AdvertisingIdClient2.getAdvertisingIdInfo(context);
		} catch (Exception e) {
			AppLog.d(e.getMessage());
		}
		return adInfo;
	}

	@Override
	public void onPostExecute(AdvertisingIdClient2.AdInfo adInfo) {
		super.onPostExecute(adInfo);
		// The callback gets null when the lookup failed.
		callback.onAdInfoLoaded(adInfo);
	}
}
