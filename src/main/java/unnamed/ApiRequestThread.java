/*
 * Runs one API request on its own thread. The constructor copies every request parameter into
 * public fields. run() passes them unchanged to the shared API service, then gives the response
 * data to the ad manager together with the ad type and page number. Nothing is returned to the
 * code that started the thread; results reach it only through that handler and the listener.
 */
package unnamed;

import android.content.Context;

public class ApiRequestThread extends Thread {
    public Context context;
    public int source;
    public int adType;
    public int pageNum;
    public int pageSize;
    public int width;
    public int height;
    public int density;
    public AdType listener;
    public int timeout;
    public String query;
    public String path;
    public String token;

    public ApiRequestThread(Context context, int source, int adType, int pageNum, int pageSize, AdType listener, int width, int height, int density, int timeout, String query, String path, String token) {
        this.context = context;
        this.source = source;
        this.adType = adType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.width = width;
        this.height = height;
        this.density = density;
        this.listener = listener;
        this.timeout = timeout;
        this.query = query;
        this.path = path;
        this.token = token;
    }

    @Override
    public void run() {
        // A negative ad type skips the request, so the thread ends without calling the service or
        // the response handler.
        if (this.adType >= 0) {
            ApiResult<Object> result = AdIdManager.getInstance().getApi().requestAdData(this.context, this.source, this.adType, this.pageNum, this.pageSize, this.listener, this.width, this.height, this.density, this.timeout, this.query, this.path, this.token);
            AdManager.getInstance().handleServerResponse(this.context, this.adType, this.pageNum, result.getJson());
        }
    }
}
