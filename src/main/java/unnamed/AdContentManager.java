/*
 * Keeps an in-memory queue of ad contents, fills it from a paged content API, and hands contents
 * out one at a time. syncLatestContents fetches a page, drops contents with no view template or
 * that fail their filter, and either appends the rest or, when the queue is empty, reloads
 * unexpired stored contents. It then sorts the queue, stores the server timestamp and total count,
 * moves to the next page, posts a queue refresh and purges expired rows. nextContent takes from
 * the queue and starts a background sync when needsMoreContent says so. Changes to the queue
 * happen while holding the queue's own lock. The syncing flag, guarded by syncLock, lets only one
 * sync run at a time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.RenderContentAd;
import com.braroto.quatavo.ads.model.render.content.Content;
import com.braroto.quatavo.db.ContentFilter;
import com.braroto.quatavo.model.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AdContentManager extends TimeUtil2 {
    /**
     * Also names the HandlerThread that runs queue refreshes.
     */
    public static final String TAG = Logger3.makeTag(AdContentManager.class);

    /**
     * Singleton created lazily by getInstance.
     */
    public static AdContentManager instance;

    /**
     * Next page to request; set back to 1 on reset or on a changed server timestamp, and
     * incremented after each sync that gets data.
     */
    public int page = 1;

    /**
     * Contents recorded by addAd, keyed by content id; hasContent and handleContentClick look them
     * up here.
     */
    public SparseArray<Content> contents;
    /**
     * Per-content view filters keyed by content id, first loaded from the store; a content with no
     * filter passes unless it is expired.
     */
    public SparseArray<ContentFilter> filters;
    /**
     * Holding this object's lock covers refresh, sort, clear and add during a sync, and the scans
     * in isQueueLow and nextContent.
     */
    public ContentQueue contentQueue;
    public HandlerThread thread;
    /**
     * Bound to the background thread's looper, so work posted here runs off the main thread.
     */
    public Handler handler;

    /**
     * Loads every stored ContentFilter, then starts the background HandlerThread that dispatchTask
     * posts to.
     */
    public AdContentManager(Context context) {
        filters = new SparseArray<>();
        for (ContentFilter filter : BookmarkStore.getRepository(context, ContentFilter.class).findAll()) {
            filters.put(filter.getId(), filter);
        }

        contents = new SparseArray<>();

        contentQueue = new ContentQueue();
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * The context is used only by the first call, which builds the instance.
     */
    public static AdContentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdContentManager(context);
        }
        return instance;
    }

    /**
     * The check here avoids starting a thread while a sync runs; syncLatestContents claims the
     * flag itself, so two callers slipping past this check still give a single sync.
     */
    public void syncInThread(Context context) {
        synchronized (syncLock) {
            if (syncing) {
                return;
            }
        }

        (new Thread(() -> startSyncIfIdle(context))).start();
    }

    /**
     * Any exception from the sync is logged and reported to Crashlytics instead of ending the
     * thread.
     */
    private void startSyncIfIdle(Context context) {
        synchronized (syncLock) {
            if (syncing) {
                return;
            }
        }
        try {
            syncLatestContents(context, false);
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * resetAndSync with the app's context on a thread of its own (the sync waits on its network
     * answer), skipped while a sync runs, as syncInThread.
     */
    public void reset() {
        synchronized (syncLock) {
            if (syncing) {
                return;
            }
        }

        (new Thread(() -> {
            synchronized (syncLock) {
                if (syncing) {
                    return;
                }
            }
            try {
                resetAndSync(AdIdManager.getAppContext());
            } catch (Exception e) {
                Logger3.debug(TAG, "error=%s", e.getMessage());

                FirebaseCrashlytics.getInstance().recordException(e);
            }
        })).start();
    }

    /**
     * optString and optInt give "" and 0 when a key is absent, so a missing field clears the
     * stored value instead of keeping it.
     */
    public void saveSyncMeta(JSONObject json) {
        try {
            Preferences.setContentsTimestamp(json.optString("contents_timestamp"));
            Preferences.setTotalCount(json.optInt("total_count"));
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * On the main thread the refresh is posted to the background handler; on any other thread it
     * runs at once on the caller's thread.
     */
    public void dispatchTask(Context context) {
        Runnable task = () -> refreshQueue(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    private void refreshQueue(Context context) {
        synchronized (contentQueue) {
            contentQueue.refresh(context);
        }
    }

    public void prepareQueue(Context context) {
        contentQueue.prepare(context);
    }

    public void clearContents() {
        contents.clear();
    }

    public int getQueueSize() {
        return contentQueue.getCount();
    }

    public void resetAndSync(Context context) {
        page = 1;
        syncLatestContents(context, true);
    }

    public final void saveContents(Context context, List<Content> contents) {
        BookmarkStore.getRepository(context, Content.class).saveAll(contents);
    }

    /**
     * Returns the content's current view count, or -1 when the ad has no content or a step throws.
     * Only the first call for an id changes state: a new filter is initialized, or an existing
     * stored one has its view count raised. A repeated call for an id already in contents just
     * reads the count again.
     */
    public int addAd(Context context, RenderContentAd ad) {
        try {
            if ((ad.getContent() == null)) {
                return -1;
            }

            ContentFilter filter = filters.get(ad.getContent().getId());
            if (!hasContent(ad.getContent().getId())) {
                if (filter == null) {
                    filter = new ContentFilter();
                    filter.initialize(context, ad.getContent());

                    filters.put(ad.getContent().getId(), filter);
                } else {
                    filter.incrementViewCount(context);
                }

                contents.put(ad.getContent().getId(), ad.getContent());
            }

            return filter.getCurrentViewCount();
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }
        return -1;
    }

    /**
     * Counts queued contents that pass their filter and calls the queue low when that count is at
     * most 6 plus getQueueSize(). Example: with getQueueSize() at 4 the limit is 10, so 10 passing
     * contents count as low and 11 do not.
     */
    public final boolean isQueueLow() {
        int size = 0;
        synchronized (contentQueue) {
            for (Content content : contentQueue) {
                if (passesFilter(content)) {
                    ++size;
                }
            }
        }
        return (size <= (6 + getQueueSize()));
    }

    /**
     * A content limit of 0 always asks for more. Otherwise more is needed only while the queue is
     * below the limit and isQueueLow holds.
     */
    public boolean needsMoreContent() {
        if (Preferences.getContentLimit() == 0) {
            return true;
        }
        return contentQueue.size() < Preferences.getContentLimit() && isQueueLow();
    }

    /**
     * Appends stored, unexpired contents without taking the queue lock or skipping duplicates.
     */
    public void loadQueueFromDb(Context context) {
        contentQueue.addAll(loadValidContents(context));
    }

    public boolean hasContent(int contentId) {
        return contents.indexOfKey(contentId) >= 0;
    }

    /**
     * Acts only for contents recorded through addAd. It copies the content's enableBlock value
     * into that content's filter.
     */
    public void handleContentClick(Context context, int contentId) {
        Content content = contents.get(contentId);
        if (content != null) {
            ContentFilter filter = filters.get(contentId);
            filter.saveEnableBlock(context, content.getEnableBlock());
        }
    }

    public boolean isExpired(Content content) {
        return isPast(content.getEndDate());
    }

    /**
     * Removes the content from the queue and then its stored row by id; a failure in either step
     * is only logged.
     */
    public final void deleteContent(Context context, Content content) {
        try {
            Logger3.info(TAG, "Delete content(%d)", content.getId());

            contentQueue.removeById(content.getId());
            BookmarkStore.getRepository(context, Content.class).delete(String.format("id = %s", content.getId()));
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Does nothing for guest accounts. Otherwise it scans every stored content from the end and
     * deletes each expired one.
     */
    public void deleteExpiredContents(Context context) {
        if (AccountManager.isGuest()) {
            return;
        }

        List<Content> contents = BookmarkStore.getRepository(context, Content.class).findAll();
        for (int i = contents.size() - 1; i >= 0; --i) {
            Content content = contents.get(i);
            if (isExpired(content)) {
                deleteContent(context, content);
            }
        }
    }

    /**
     * Claims the syncing flag under syncLock and returns at once if another sync holds it. Every
     * path returns false, so results show only in the queue, page and preferences.
     */
    public boolean syncLatestContents(Context context, boolean isReset) {
        synchronized (syncLock) {
            if (syncing) {
                return false;
            }
            syncing = true;
        }

        try {
            Logger3.debug(TAG, "doSyncContentLatest() isReset=%b", isReset);

            UserProfile profile = AdIdManager.getUserProfile();
            // -1 stands for the location when there is no user profile.
            int location = profile != null ? profile.getLocation1() : -1;
            ApiResult<Content> response = AdIdManager.getApi().getContent(context, Preferences.getContentsTimestamp(), location, page, Preferences.getContentLimit());
            // A null response or null data ends the sync early; the finally block still clears the
            // flag.
            if (response == null) {
                return false;
            }
            if (response.getData() == null) {
                return false;
            }
            // The answer's meta (else its JSON form) carries contents_timestamp and total_count.
            JSONObject syncMeta = response.getMeta() != null ? response.getMeta()
                    : (response.getJson() != null ? response.getJson() : new JSONObject());
            // Works on a copy so the response's list is left untouched, and walks it backwards so
            // removals don't shift the indexes still to be visited.
            List<Content> newContents = new ArrayList<>(response.getData());
            for (int i = newContents.size() - 1; i >= 0; --i) {
                Content content = newContents.get(i);
                if (!isValidContent(context, content)) {
                    newContents.remove(i);
                }
            }

            // A changed server timestamp restarts paging from the first page
            String timestamp = syncMeta.optString("contents_timestamp");
            // A reset always counts as changed. Otherwise a change needs a stored timestamp that
            // differs from the returned one. Example: stored "A" and returned "B" clear the queue,
            // set page to 1 and zero the total count. A null stored value never clears, while a
            // missing field returns "" and so clears whenever a value is stored.
            boolean timestampChanged = isReset || (Preferences.getContentsTimestamp() != null && !Preferences.getContentsTimestamp().equals(timestamp));
            synchronized (contentQueue) {
                if (timestampChanged) {
                    contentQueue.clear();
                    page = 1;
                    Preferences.setTotalCount(0);
                }

                // New contents are appended and saved. With none, an empty queue is refilled from
                // stored unexpired contents, so a sync does not leave the queue empty while valid
                // rows exist.
                if (newContents.size() > 0) {
                    contentQueue.addAll(newContents);
                    saveContents(context, newContents);
                } else if (contentQueue.size() == 0) {
                    contentQueue.addAll(loadValidContents(context));
                }
                Collections.sort(contentQueue, new ContentComparator());
            }

            saveSyncMeta(syncMeta);

            // Runs after a timestamp reset, so a reset sync leaves page at 2 for the next request.
            ++page;

            dispatchTask(context);
            deleteExpiredContents(context);
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());

            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Cleared in finally so an exception or early return never leaves syncing stuck at
            // true.
            synchronized (syncLock) {
                syncing = false;
            }
        }
        return false;
    }

    /**
     * Selects stored rows whose endDate is later than now. Locale.US keeps the number in ASCII
     * digits for the query. Errors give an empty list.
     */
    public final List<Content> loadValidContents(Context context) {
        try {
            String whereClause = String.format(Locale.US, "endDate > %d", TimeUtil2.currentTime());
            return BookmarkStore.getRepository(context, Content.class).findWhere(whereClause);
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }

        return new ArrayList<>();
    }

    /**
     * A content is valid only if its view template is found and it passes its filter; any
     * exception counts as invalid.
     */
    public final boolean isValidContent(Context context, Content content) {
        try {
            if (ViewTemplateStore.getInstance().findTemplate(context, content.getViewTemplateId()) == null) {
                return false;
            }

            if (!passesFilter(content)) {
                return false;
            }
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());

            return false;
        }
        return true;
    }

    /**
     * Expired contents always fail; unexpired ones fail only when a filter exists and canView() is
     * false.
     */
    public final boolean passesFilter(Content content) {
        ContentFilter filter = filters.get(content.getId());
        return (filter == null || filter.canView()) && !isExpired(content);
    }

    /**
     * Ignores an HTML page and any timestamp not newer than the stored one. Otherwise it resets
     * and syncs on the calling thread, then stores the given timestamp in place of the one
     * saveSyncMeta wrote. A null response still triggers the reset but stores nothing.
     */
    public void onSyncResponse(Context context, String response) {
        if ((response != null && response.startsWith("<!DOCTYPE html>"))
                || (response != null && !DateFormatter.isNewer(response, Preferences.getContentsTimestamp(), DateFormatter.DEFAULT_FORMAT))) {
            return;
        }

        resetAndSync(context);
        if (response != null) {
            Preferences.setContentsTimestamp(response);
        }
    }

    /**
     * With last true it looks at the first queued content without removing it. With last false it
     * looks at the last one and removes it when it fails its filter. A failing content gives null,
     * and the loop repeats only while getCount() differs from the value read before it.
     */
    public Content nextContent(Context context, boolean last) {
        Content content = null;
        synchronized (contentQueue) {
            final int current = contentQueue.getCount();
            if (contentQueue.size() > 0) {
                // Contents that no longer pass the filter are skipped
                do {
                    content = last ? contentQueue.peekFirst() : contentQueue.peekLast();
                    if (!passesFilter(content)) {
                        if (!last) {
                            contentQueue.removeLast();
                        }
                        content = null;
                    }
                } while (content == null && current != contentQueue.getCount());
            }
        }

        // Starts a background sync when more content is needed, then always schedules a queue
        // refresh, even when null is returned.
        if (needsMoreContent()) {
            syncInThread(context);
        }

        dispatchTask(context);

        return content;
    }
}
