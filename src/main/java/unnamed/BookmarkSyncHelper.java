/*
 * Keeps a local table of bookmark flags per resource id and passes it to an API client.
 * saveBookmark writes a LocalBookmark row with status 1 or 0. isBookmarked and getUnsentBookmarks
 * query rows by status through where clauses built with String.format, and clearBookmarks deletes
 * every row. syncPendingBookmarks gathers rows and hands them to syncBookmarks, which posts them
 * with the nickname and its encrypted forms through the AdApiClient from AdIdManager;
 * fetchRemoteBookmarks asks the same client for the remote list. A static default callback
 * receives sync results when a caller passes none.
 */
package unnamed;

import android.content.Context;

import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.RenderContentAd;
import com.braroto.quatavo.db.LocalBookmark;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkSyncHelper {
    public static final String TAG = Logger2.makeTag(BookmarkSyncHelper.class);

    public interface SyncResultCallback {
        void onSynced(boolean succeeded);
    }

    public interface BookmarkListCallback {
        void onBookmarksLoaded(List<ContentPost> posts);
    }

    public static boolean isBookmarkable(Ad ad) {
        // Needs a positive post id and then one of these: ad type 30 whose content layout type is
        // not 2, ad type 22, or isAdType27(). The cast to RenderContentAd is reached only when the
        // type is 30, because && short-circuits.
        boolean result = ad.getPostId() > 0 &&
            (ad.getAdType() == 30 && ((RenderContentAd)ad).getContent().getLayoutType() != 2 ||
             ad.getAdType() == 22 ||
             ad.isAdType27());

        return result;
    }

    public static boolean isBookmarked(Context context, String resourceId) {
        BookmarkStore store = BookmarkStore.of(context.getApplicationContext(), LocalBookmark.class);
        // Quotes are doubled so the id cannot break out of the SQL literal
        String escapedId = resourceId == null ? null : resourceId.replace("'", "''");
        // True when a row with this id has a status other than 0, such as the 1 that saveBookmark
        // writes when bookmarked is true.
        return store.exists(String.format(Locale.getDefault(), "resourceId = '%s' AND status != %d", escapedId, 0));
    }

    public static void saveBookmark(Context context, String resourceId, boolean bookmarked, int sourceFrom) {
        BookmarkStore store = BookmarkStore.of(context.getApplicationContext(), LocalBookmark.class);
        LocalBookmark bookmark = new LocalBookmark(resourceId, bookmarked ? 1 : 0);
        bookmark.setSourceFrom(sourceFrom);

        store.save(bookmark);
    }

    /** The screen told of bookmark syncs started without a callback of their own; null for none. */
    private static SyncResultCallback defaultCallback;

    public static void setCallback(Context context, SyncResultCallback callback) {
        // Replaces any earlier default for every later sync that is started without its own
        // callback.
        defaultCallback = callback;
    }

    public static void syncPendingBookmarks(Context context, SyncResultCallback callback) {
        if (callback == null) {
            // If both the given callback and the default are null, the empty case below reports
            // nothing.
            callback = defaultCallback;
        }
        Context applicationContext = context.getApplicationContext();
        BookmarkStore store = BookmarkStore.of(applicationContext, LocalBookmark.class);
        List<LocalBookmark> bookmarks = store.findWhere(String.format(Locale.getDefault(), "status != %d", -1));

        // When no row matches, success is reported at once and syncBookmarks is not called.
        if (bookmarks.size() <=  0) {
            if (callback != null) {
                callback.onSynced(true);
            }
        }
        else {
            syncBookmarks(applicationContext, bookmarks, callback);
        }
    }

    public static List<LocalBookmark> getUnsentBookmarks(Context context) {
        BookmarkStore store = BookmarkStore.of(context.getApplicationContext(), LocalBookmark.class);
        // Rows with status 0, which saveBookmark writes when bookmarked is false.
        return store.findWhere(String.format(Locale.getDefault(), "status = %d", 0));
    }

    public static void fetchRemoteBookmarks(Context context, final BookmarkListCallback listCallback) {
        Context applicationContext = context.getApplicationContext();
        // The nickname is sent plain under nickname and encrypted under both nickname_enc and key.
        Map<String, Object> params = MapBuilder.mapOf("nickname", AdIdManager.getNickname(), "nickname_enc", CryptoUtils.encrypt(AdIdManager.getNickname()), "key", CryptoUtils.encrypt(AdIdManager.getNickname()));

        AdApiClient service = AdIdManager.getInstance().getApi();
        service.getBookmarks(applicationContext, params, listCallback);
    }

    public static void syncBookmarks(Context context, List<LocalBookmark> bookmarks, SyncResultCallback callback) {
        JSONObject updates = new JSONObject();

        // A null list still calls the API, with an empty updates object.
        if (bookmarks != null) {
            for(LocalBookmark bookmark : bookmarks) {
                JSONObject item;

                try {
                    item = new JSONObject();
                    item.put("save_type", bookmark.getStatus());
                    item.put("source_from", bookmark.getSourceFrom());

                    // Keyed by resource id, so a later row with the same id replaces an earlier
                    // one in the payload.
                    updates.put(bookmark.getResourceId(), item);
                }
                catch (JSONException ex) {
                    // Just ignore.
                }
            }
        }

        Map<String, Object> params = MapBuilder.mapOf("nickname", AdIdManager.getNickname(), "nickname_enc", CryptoUtils.encrypt(AdIdManager.getNickname()), "key", CryptoUtils.encrypt(AdIdManager.getNickname()), "updates", updates);
        AdApiClient service = AdIdManager.getInstance().getApi();

        service.syncBookmarks(context, params, callback);
    }

    public static void clearBookmarks(Context context) {
        Context applicationContext = context.getApplicationContext();
        BookmarkStore store = BookmarkStore.of(applicationContext, LocalBookmark.class);

        store.deleteAll();
    }
}
