package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the parts of a rendered ad do: load their images, open their action links, fire their tracking URLs. */
public final class ActionHelper {
    public static final String TAG = "ActionHelper";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private ActionHelper() {
    }

    /** The image loader the rendered parts share. */
    public static AdDownloader getInstance() {
        return AdDownloaderHolder.get();
    }

    /** Opens a part's action link (an app link such as csld://... or a web page) from the view's context. */
    public static void handleActionUri(View view, Uri uri) {
        if (view == null || uri == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(view.getContext().getPackageName());
            if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
                intent.setPackage(null);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    /** Requests a tracking URL once, in the background; the answer is not read. */
    public static void fireTrackingUrl(Context context, String url) {
        try {
            HTTP.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.e(TAG, "tracking failed: %s", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }
}
